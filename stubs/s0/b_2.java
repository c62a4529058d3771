// Stand-in under the shrunk name s0.b_2: androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, reduced to the
// reports the code makes (h = the profile asset is compressed; onResult = onResultReceived).
package s0;

public interface b_2 {
    // onDiagnosticReceived(DIAGNOSTIC_PROFILE_IS_COMPRESSED, null)
    void h();

    // onResultReceived(code, data)
    void onResult(int code, Object data);
}
