/*
 * Turns the favorites backup on or off on the IO dispatcher, then shows the result and refreshes
 * the backup UI. invoke starts toggle() directly on the continuation it is given, so the class can
 * be passed where a coroutine block is expected. The secondary constructor ignores its completion
 * argument.
 */
package app.settings.callbacks

import app.repository.SetLibraryBackupJob
import com.beltaro.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class FavoritesBackupToggle(
    private val fragment: SettingsFragment,
    private val backupOn: Boolean,
    private val deleteCloud: Boolean,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // SettingsFragment launches the toggle as a coroutine block (with a null completion).
    constructor(fragment: SettingsFragment, backupOn: Boolean, deleteCloud: Boolean, completion: Continuation<*>?) :
        this(fragment, backupOn, deleteCloud)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (suspend { toggle() }).startCoroutineUninterceptedOrReturn(continuation)

    suspend fun toggle() {
        // The job's Boolean result tells whether the server call succeeded.
        val ok = withContext(
            Dispatchers.IO,
            SetLibraryBackupJob(backupOn, deleteCloud, fragment.favoritesBackup),
        )
        // Failure is checked first, so false always gives the retry message. deleteCloud only
        // changes the text when backup is being turned off.
        fragment.showToast(
            if (!ok) "Couldn't reach the server — try again"
            else if (backupOn) "Backup on"
            else if (deleteCloud) "Backup off · cloud copy deleted"
            else "Backup off",
        )
        fragment.updateFavoritesBackupUi()
    }
}
