package app.repository

import com.beltaro.tv.data.model.Playlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Playlist sync between the backend and the local cache of PlaylistRepository. */
class PlaylistSyncJob(private val repository: PlaylistRepository) {
    suspend fun run() {
        val remote = withContext(Dispatchers.IO) { PlaylistLoader(repository).load() }
        // A null result stops the run before any linking, deleting or uploading, so backend-linked
        // rows stay in the cache.
        if (remote == null) {
            // No remote list: only report how many local rows are still waiting for upload.
            val pendingCount = repository.cache.getAll().count { it.backendId == null && it.pendingUpload }
            repository.deviceSession.trace("sync_list_null", mapOf("pending" to pendingCount))
            return
        }
        val remoteIdSet = remote.map { it.id }.toSet()

        // Pre-pass: link an unsynced local row to the backend row with the same username,
        // or else with the same server URL.
        for (dsp in remote) {
            val username = dsp.username?.takeIf { it.isNotBlank() }
            if (username != null) {
                // The cache is re-read on every pass, so a row linked by an earlier remote entry
                // has a backendId and is not matched again.
                repository.cache.getAll().firstOrNull { it.backendId == null && it.username == username }
                    ?.let {
                        repository.cache.update(
                            it.copy(backendId = dsp.id, isReseller = dsp.is_reseller == true, pendingUpload = false)
                        )
                    }
                // A remote entry with a username never falls back to URL matching, even when no
                // local row matched.
                continue
            }
            val base = (dsp.m3u_url ?: dsp.portal_url)?.trim()?.substringAfterLast('/')?.lowercase()
            if (!base.isNullOrEmpty()) {
                repository.cache.getAll().firstOrNull { it.backendId == null &&
                    it.serverUrl.trim().substringAfterLast('/').lowercase() == base }
                    ?.let {
                        repository.cache.update(
                            it.copy(backendId = dsp.id, isReseller = dsp.is_reseller == true, pendingUpload = false)
                        )
                    }
            }
        }

        // Re-read after the pre-pass so rows linked there are found as existing and not inserted
        // twice.
        val localPlaylists = repository.cache.getAll()
        val localIdSet = localPlaylists.mapNotNull { it.backendId }.toSet()
        for (dsp in remote) {
            val existing = localPlaylists.firstOrNull { it.backendId != null && it.backendId == dsp.id }
            if (existing != null) {
                repository.cache.update(
                    existing.copy(
                        name = dsp.name ?: existing.name,
                        providerDisplayName = dsp.reseller_name ?: existing.providerDisplayName,
                        isReseller = (dsp.is_reseller ?: false),
                    )
                )
            } else if (dsp.id !in localIdSet) {
                // New server playlist we don't have locally: insert it without a password.
                    repository.cache.insert(
                        Playlist(
                            name = dsp.name ?: "Playlist",
                            serverUrl = dsp.portal_url ?: dsp.m3u_url ?: "",
                            username = dsp.username ?: "",
                            password = "",
                            type = if (dsp.type == "m3u") "m3u" else "xtream",
                            isActive = false,
                            providerDisplayName = dsp.reseller_name,
                            backendId = dsp.id,
                            isReseller = (dsp.is_reseller ?: false),
                        )
                    )
                }
        }
        // Drop local rows whose backendId is no longer in the remote list.
        repository.cache.getAll().filter { it.backendId != null && it.backendId !in remoteIdSet }
            .forEach { repository.cache.delete(it) }

        // Upload local-only rows that are waiting for their first upload.
        val pending = repository.cache.getAll().filter { it.backendId == null && it.pendingUpload }
        var lastError: String? = null
        var uploaded = 0
        for (playlist in pending) {
            // For m3u rows the stored serverUrl is sent as the m3u URL, otherwise as the server
            // URL.
            val serverUrl = if (playlist.type == "m3u") null else playlist.serverUrl
            val m3uUrl = if (playlist.type == "m3u") playlist.serverUrl else null
            // Blank credentials are sent as null.
            val username = playlist.username.takeIf { !it.isBlank() }
            val password = playlist.password.takeIf { !it.isBlank() }
            val result = withContext(
                Dispatchers.IO,
                SavePlaylistAction(
                    repository, playlist.name, playlist.type, serverUrl, username, password, m3uUrl, null
                ) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
            )
            val newId = (result as? PlaylistOkResult)?.playlist?.id
            if (newId == null) {
                // Only the last failure is kept for the trace; a failed row stays pending and is
                // retried on the next run.
                lastError = (result as? ErrorResult)?.message ?: "no_id"
                continue
            }
            repository.cache.update(playlist.copy(backendId = newId, pendingUpload = false))
            uploaded++
            if (playlist.isActive) {
                // Activation failures are ignored; the upload itself already succeeded.
                runCatching {
                    withContext(Dispatchers.IO) { PlaylistActivator(repository, newId).activate() }
                }
            }
        }
        // Nothing is traced when no row was waiting for upload.
        if (pending.isNotEmpty()) {
            repository.deviceSession.trace(
                "sync_upload",
                mapOf("pending" to pending.size, "uploaded" to uploaded, "err" to (lastError ?: ""))
            )
        }

        // Purge unconfigured leftovers: inactive rows that never reached the backend and
        // are not waiting for upload.
        repository.cache.getAll()
            .filter { !it.isActive && it.backendId == null && !it.pendingUpload }
            .forEach { repository.cache.delete(it) }
    }
}
