// Stand-in under the shrunk name s0.c_2: androidx.profileinstaller.ProfileVersion's version bytes (package-private there).
package s0;

public final class c_2 {
    // V015_S (API 31 to 34)
    public static final byte[] d = {'0', '1', '5', 0};
    // V010_P (API 28 to 30)
    public static final byte[] e = {'0', '1', '0', 0};
    // V009_O_MR1 (API 27)
    public static final byte[] f = {'0', '0', '9', 0};
    // V005_O (API 26)
    public static final byte[] g = {'0', '0', '5', 0};
    // V001_N (API 24 and 25)
    public static final byte[] h = {'0', '0', '1', 0};

    private c_2() {
    }
}
