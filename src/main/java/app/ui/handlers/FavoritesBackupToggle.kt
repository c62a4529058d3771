/*
 * Runs SetLibraryBackupJob on the IO dispatcher with the host's favoritesBackup repository, then
 * shows a short toast saying whether backup came on.
 */
package app.ui.handlers

import android.widget.Toast
import app.repository.SetLibraryBackupJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun favoritesBackupToggle(host: MainActivity2) {
    val repo = host.favoritesBackup
    val on = withContext(Dispatchers.IO, SetLibraryBackupJob(true, false, repo))
    Toast.makeText(
        host,
        if (on) "Backup on" else "Couldn't reach the server — try later in Settings → Backup",
        Toast.LENGTH_SHORT
    ).show()
}
