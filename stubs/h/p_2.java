// Stand-in under the shrunk name h.p_2: AppCompatDelegate's package-private SerialExecutor, reduced to the call the
// code makes (a = scheduleNext).
package h;

public interface p_2 {
    // scheduleNext()
    void a();
}
