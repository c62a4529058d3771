/*
 * Decides whether the active playlist needs a status block and returns one with the effective
 * status, playlist name and expiry, or null when nothing is wrong. A failure loading the playlist
 * ends the check with null, while a failure loading sync metadata only drops the metadata.
 */
package app.playlist

import kotlinx.coroutines.CoroutineScope

class LoadStatusBlock(private val checker: PlaylistStatusChecker) {

    suspend operator fun invoke(scope: CoroutineScope): PlaylistBlock? {
        val playlists = try {
            checker.repository.getActivePlaylist()
        } catch (_: Throwable) {
            null
        } ?: return null

        val meta = try {
            checker.info.loadSyncMeta()
        } catch (_: Throwable) {
            null
        }

        // With provider info synced, the metadata expiry in milliseconds is used; otherwise the
        // playlist's expiry in seconds is scaled, e.g. 1,000 becomes 1,000,000. Zero or less means
        // no expiry.
        val expiresAtMs =
            if (meta?.providerInfoSyncedAt != null) {
                meta.expDateMs?.takeIf { it > 0L }
            } else {
                playlists.expiryDate?.takeIf { ts -> ts > 0L }?.let { it * 1000L }
            }

        val backendStatus = ProviderStatusChecker.loadCachedStatus(checker.prefs)?.status
        // Checks run in order: a cached backend error status wins, then status text "expired",
        // then "banned" or "disabled", then a past expiry; anything else returns null, so no block
        // is shown.
        val effective =
            when {
                backendStatus in PlaylistStatusChecker.errorStatuses -> backendStatus!!
                meta?.statusText?.lowercase() == "expired" -> ProviderStatus.EXPIRED
                meta?.statusText?.lowercase() == "banned" ||
                    meta?.statusText?.lowercase() == "disabled" -> ProviderStatus.DISABLED
                expiresAtMs != null && expiresAtMs < System.currentTimeMillis() -> ProviderStatus.EXPIRED
                else -> return null
            }

        return PlaylistBlock(effective, playlists.name, expiresAtMs)
    }
}
