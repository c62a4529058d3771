package app.repository

import kotlinx.coroutines.CoroutineScope

/**
 * [SetLibraryBackupJob] as the block the favourites-backup switches hand to withContext: turns the
 * backup on or off (purging the cloud copy when asked) and gives whether the backend accepted it.
 * The compiled lambda gets its completion when withContext starts it.
 */
@Suppress("UNCHECKED_CAST")
fun SetLibraryBackupJob(enabled: Boolean, purge: Boolean, owner: FavoritesRepository): suspend CoroutineScope.() -> Boolean =
    SetLibraryBackupJob(enabled, purge, owner, null) as suspend CoroutineScope.() -> Boolean
