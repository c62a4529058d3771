/*
 * Asks the auth repository whether a newer build exists for a fixed version code, with the button
 * disabled while the request runs. A newer, non-blank version opens the update dialog, any other
 * answer shows an up-to-date toast, and errors show a failure toast.
 */
package app.settings.callbacks

import android.widget.Toast
import com.beltaro.tv.R
import com.beltaro.tv.ui.settings.SettingsFragment
import kotlin.coroutines.cancellation.CancellationException

suspend fun SettingsFragment.checkForUpdates() {
        val versionCode = "437"
        binding!!.checkUpdateButton.isEnabled = false
        binding!!.checkUpdateButton.text = getString(R.string.checking_update)
        try {
            val result = authRepository.checkForUpdate(versionCode)
            val serverVersion = result?.latestVersion
            if (result != null && result.updateAvailable && serverVersion != null && !serverVersion.isBlank() && isNewerVersion(serverVersion)) {
                showUpdateDialog(serverVersion, result.changelog, result.apkUrl)
            } else {
                val toastMsg = getString(R.string.up_to_date) + "  " + getString(R.string.check_update_desc, versionCode)
                Toast.makeText(requireContext(), toastMsg, Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of showing the failure
            // toast.
            throw e
        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.update_check_failed, Toast.LENGTH_SHORT).show()
        } finally {
            // The finally block restores the button on every exit, including cancellation.
            binding!!.checkUpdateButton.isEnabled = true
            binding!!.checkUpdateButton.text = getString(R.string.check_for_updates)
        }
    }
