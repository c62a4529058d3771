package app.settings.callbacks

import com.beltaro.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The settings screen's Java listeners launch its coroutines as blocks
 * (`launch(scope, block = UpdateChecker(fragment, null))`). The classes below are those blocks
 * for the tasks that stand as suspend functions; the task classes of this package hand their
 * suspend run to runBlock the same way.
 */

/** Runs a suspend task as a coroutine block's body. */
fun runBlock(continuation: Continuation<Unit>, task: suspend () -> Unit): Any? =
    task.startCoroutineUninterceptedOrReturn(continuation)

/** Restores the favourites from the cloud backup (restoreFavorites). */
class FavoritesRestoreTask(private val fragment: SettingsFragment, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        runBlock(continuation) { fragment.restoreFavorites() }
}

/** Uploads the favourites to the cloud backup (backupFavorites). */
class SettingsActionTask(private val fragment: SettingsFragment, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        runBlock(continuation) { fragment.backupFavorites() }
}

/** Checks for an app update (checkForUpdates). */
class UpdateChecker(private val fragment: SettingsFragment, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        runBlock(continuation) { fragment.checkForUpdates() }
}

/** Shows the account status (updatePlaylistStatus). */
class PlaylistStatusUpdater(private val fragment: SettingsFragment, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        runBlock(continuation) { fragment.updatePlaylistStatus() }
}

/** Shows the playlist's account details (updatePlaylistInfo). */
class PlaylistInfoUpdater(private val fragment: SettingsFragment, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        runBlock(continuation) { fragment.updatePlaylistInfo(scope) }
}
