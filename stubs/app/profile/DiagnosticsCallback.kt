// Stand-in under the shrunk name app.profile.DiagnosticsCallback: androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback,
// with onResultReceived renamed onInstallResult and the compressed-profile diagnostic as logDiagnosticCompressed.
package app.profile

import androidx.profileinstaller.ProfileInstaller
import java.io.Serializable

interface DiagnosticsCallback : ProfileInstaller.DiagnosticsCallback {
    fun onInstallResult(resultCode: Int, data: Serializable?)

    fun logDiagnosticCompressed()

    override fun onResultReceived(code: Int, data: Any?) {
        onInstallResult(code, data as Serializable?)
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        if (code == ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) {
            logDiagnosticCompressed()
        }
    }
}
