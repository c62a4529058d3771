package app.settings.callbacks

import app.repository.FavoriteRemoveJob
import app.repository.FavoriteSyncJob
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

/** Refreshes the playlist's sync data when due (LoadPlaylistSyncCoroutine). */
suspend fun SettingsFragment.loadPlaylistSync() = LoadPlaylistSyncCoroutine(this).run()

/** Opens the blocked-categories dialog of the parental screen for its summary chip. */
class ParentalChipCoroutine(
    private val context: android.content.Context,
    private val fragment: com.beltaro.tv.ui.settings.ParentalSettingsFragment,
    private val chip: android.widget.TextView,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        runBlock(continuation) { BlockedCategoriesDialog(context, fragment, chip).show() }
}

/**
 * withContext for the decompiled suspend lambdas (Function2 of scope and continuation) that the
 * settings tasks hand to it.
 */
suspend fun withContext(context: kotlin.coroutines.CoroutineContext, block: ClearImageCacheCoroutine): Any? =
    runLambda(context, block)

suspend fun withContext(context: kotlin.coroutines.CoroutineContext, block: ClearDataCoroutine): Any? =
    runLambda(context, block)

@Suppress("UNCHECKED_CAST")
private suspend fun runLambda(context: kotlin.coroutines.CoroutineContext, block: Function2<*, *, *>): Any? =
    kotlinx.coroutines.withContext(context) {
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            (block as Function2<Any?, Any?, Any?>).invoke(this, continuation)
        }
    }

/** The update check's version test and dialog (SettingsFragment's static helpers). */
fun SettingsFragment.isNewerVersion(version: String): Boolean = SettingsFragment.isNewerVersion(this, version)

fun SettingsFragment.showUpdateDialog(latestVersion: String, releaseNotes: String?, downloadUrl: String?) =
    SettingsFragment.showUpdateDialog(this, latestVersion, releaseNotes, downloadUrl)

/** The repository the account actions ask for the manage-account page: the device's own (playlist) repository. */
val SettingsFragment.deviceSelfRepository: app.repository.PlaylistRepository get() = playlistRepository

/** The manage-account URL (GET api/my/manage-url) fetched on the IO dispatcher; null when it fails. */
suspend fun app.repository.PlaylistRepository.fetchManageUrl(): String? =
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        runCatching { session.fetchManageUrlBlocking() }.getOrNull()
    }

suspend fun app.repository.PlaylistRepository.runOnIo(): String? = fetchManageUrl()

/** Uploads the favourites backup (FavoriteSyncJob): true when the server took it. */
suspend fun app.repository.FavoritesRepository.backup(): Boolean = FavoriteSyncJob()

/** Pulls the favourites backup (FavoriteRemoveJob): favourites added, or null on failure. */
suspend fun app.repository.FavoritesRepository.restore(): Int? = FavoriteRemoveJob()

/** The database each DAO runs on, as the clear-data task names it. */
val app.data.query2.CategoryDao.context: androidx.room.RoomDatabase get() = db

val app.data.query2.PlaylistDao2.context: androidx.room.RoomDatabase get() = db

val app.data.query2.FavoriteDao.context: androidx.room.RoomDatabase get() = db
