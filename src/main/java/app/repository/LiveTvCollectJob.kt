package app.repository

import app.data.query2.PlaylistDao2

/**
 * The expiry check PlaylistInfoRepository.checkExpiry runs: the stored account expiry [expMs]
 * is stamped (in seconds) onto the active playlist, as the sync does through
 * [PlaylistTimestampUpdater]. Nothing happens without an active playlist.
 */
internal class LiveTvCollectJob(
    private val infoStore: PlaylistDao2,
    private val expMs: Long,
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val active = infoStore.getActivePlaylist() ?: return@runCatching
        infoStore.updateSyncTimestamp(active.id, expMs / 1000)
    }
}
