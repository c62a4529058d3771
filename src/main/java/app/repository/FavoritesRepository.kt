/*
 * Keeps a playlist's local favorites in step with a server backup. resolveBackendId maps the
 * active stored playlist to its server id. syncFavorites pulls server favorites into the local
 * DAO. uploadFavorites pushes a list back with PUT. The three methods share the preference keys
 * "fav_backup_state", "fav_backup_pending" and "fav_backup_last_sync", plus pendingIds, which
 * marks the ids whose initial pull is finished or skipped. scheduleSync runs InitialBackupSync in
 * the background on an IO scope, and its SupervisorJob keeps one failed child from cancelling the
 * scope.
 */
package app.repository

import androidx.core.content.edit
import app.data.query2.FavoriteDao
import app.data.query2.PlaylistDao2
import app.playlist.PrefsManager
import com.google.gson.Gson
import com.beltaro.tv.data.api.DeviceSession
import com.beltaro.tv.data.api.DsFavorite
import com.beltaro.tv.data.api.DsFavoritesBody
import com.beltaro.tv.data.api.DsFavoritesResponse
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.data.model.VodItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.HashSet

class FavoritesRepository
    internal constructor(
        @JvmField internal val session: DeviceSession,
        internal val playlistApi: FavoriteDao,
        internal val playlistStore: PlaylistDao2,
        internal val vodRepository: VodRepository,
        internal val deviceSelf: PlaylistRepository,
        @JvmField internal val prefs: PrefsManager,
        internal val gson: Gson,
    ) {
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        // Holds the last URL a playlist sync was attempted for, so a missing backend id triggers
        // at most one PlaylistSyncJob until the URL changes. @Volatile makes writes visible across
        // IO threads.
        @Volatile
        private var lastResolvedUrl: String? = null
        private var syncJob: Job? = null
        // Synchronized because syncFavorites adds ids here on IO threads while the
        // PendingFavoriteSync retry loop reads it. Once an id is present, that loop stops retrying
        // the pull.
        @JvmField val pendingIds: MutableSet<Long> = Collections.synchronizedSet(HashSet())

        // Returns the backend id only when the active playlist's key, built from serverUrl and
        // username, equals playlistUrl. It returns null when there is no active playlist, no id,
        // or a different key.
        suspend fun resolveBackendId(playlistUrl: String): Long? {
            var playlist = playlistStore.activePlaylist() ?: return null
            if (playlist.backendId == null && playlistUrl != lastResolvedUrl) {
                lastResolvedUrl = playlistUrl
                // Failures of the sync job are swallowed. The playlist is then reread to pick up
                // any backend id the job stored.
                runCatching {
                    PlaylistSyncJob(deviceSelf).run()
                }
                playlist = playlistStore.activePlaylist() ?: return null
            }
            val backendId =
                playlist.backendId ?: return null
            if (playlistKey(
                    playlist.serverUrl,
                    playlist.username,
                ) == playlistUrl
            ) {
                return backendId
            }
            return null
        }

        // Returns true when the initial pull counts as done: the id is already pending, the server
        // answers 404, or the import completes. Any other non-2xx code returns false, so the
        // caller retries.
        internal suspend fun syncFavorites(
            backendId: Long,
            playlistUrl: String,
        ): Boolean {
            val pending =
                prefs.preferences.getStringSet("fav_backup_pending", null) ?: emptySet()
            // Ids recorded in the pending-upload set skip the server pull and are marked done at
            // once.
            if (backendId.toString() in pending) {
                pendingIds.add(backendId)
                return true
            }

            val (getCode, json) =
                session.apiCallBlocking("GET", "api/my/favorites?playlist_id=$backendId")
            if (getCode == 404) {
                pendingIds.add(backendId)
                return true
            }
            if (getCode !in 200..299) return false

            // A body that fails to parse or has no items becomes an empty list, and the call still
            // succeeds.
            val serverItems =
                runCatching {
                    gson
                        .fromJson(
                            json,
                            DsFavoritesResponse::class.java,
                        )?.items
                }.getOrNull() ?: emptyList()
            // first() takes the current snapshot of local favorites rather than observing further
            // changes.
            val favorites = playlistApi.observeByPlaylist(playlistUrl).first()
            val localKeys = favorites.map { favoriteKey(it.type, it.refId) }.toSet()

            // Server favorites that are not stored locally yet
            val validServerItems =
                serverItems
                    .filter {
                        // Keeps only server items of a known type with a non-blank ref_id that are
                        // not already stored locally. For example, server (MOVIE,"12") is dropped
                        // when a local favorite has the same key. distinctBy keeps the first of
                        // any duplicates.
                        it.type in VALID_TYPES &&
                            !it.ref_id.isNullOrBlank() &&
                            favoriteKey(it.type, it.ref_id) !in localKeys
                    }.distinctBy { favoriteKey(it.type, it.ref_id) }

            if (validServerItems.isNotEmpty()) {
                // The movie catalogue is loaded only when a MOVIE item is present. If loading
                // fails, the map is empty and imported movies get a null stream URL.
                val moviesById: Map<String, VodItem> =
                    if (validServerItems.any { it.type == "MOVIE" }) {
                        runCatching { vodRepository.loadMovies(false) }
                            .getOrDefault(emptyList())
                            .associateBy { it.streamId.toString() }
                    } else {
                        emptyMap()
                    }
                val imported =
                    validServerItems.map { item ->
                        val type = item.type!!
                        val refId = item.ref_id!!
                        // A missing display_name falls back to refId, and a missing added_at falls
                        // back to the current time.
                        Favorite(
                            playlistUrl,
                            type,
                            refId,
                            item.display_name ?: refId,
                            item.poster_url,
                            if (item.type == "MOVIE") moviesById[item.ref_id]?.streamUrl else null,
                            item.category_name,
                            item.added_at ?: System.currentTimeMillis(),
                        )
                    }
                playlistApi.insertAll(imported)
            }

            pendingIds.add(backendId)
            prefs.preferences
                .edit { putLong("fav_backup_last_sync", System.currentTimeMillis()) }
            return true
        }

        // Works only when the backup state is 1. A 2xx response removes the id from the pending
        // set, 409 sets the state to 0 so later uploads stop, and 404 leaves the set unchanged.
        // Any other code adds the id to the pending set.
        fun uploadFavorites(
            backendId: Long,
            favorites: List<DsFavorite>,
        ): Boolean {
            val state = prefs.preferences.getInt("fav_backup_state", -1)
            if (state != 1) return false

            val body = DsFavoritesBody(backendId, favorites)
            val (code, _) =
                session.apiCallBlocking(
                    "PUT",
                    "api/my/favorites",
                    gson.toJson(body),
                )
            val pending = prefs.preferences.getStringSet("fav_backup_pending", null) ?: emptySet()
            return when (code) {
                in 200..299 -> {
                    prefs.savePendingBackups(pending - backendId.toString())
                    prefs.preferences
                        .edit { putLong("fav_backup_last_sync", System.currentTimeMillis()) }
                    true
                }

                404 -> {
                    false
                }

                409 -> {
                    prefs.preferences.edit { putInt("fav_backup_state", 0) }
                    false
                }

                else -> {
                    // For example, with pending {"5"} and backendId 7, the saved set becomes
                    // {"5","7"}.
                    prefs.savePendingBackups(pending + backendId.toString())
                    false
                }
            }
        }

        fun scheduleSync() {
            // A call made while the previous run is still active is ignored. A finished or
            // cancelled job lets a new one start.
            if (syncJob?.isActive == true) return
            syncJob =
                scope.launch {
                    InitialBackupSync(this@FavoritesRepository)()
                }
        }

        companion object {
            /**
             * Server items of any other type are dropped on import.
             */
            private val VALID_TYPES = setOf("LIVE", "MOVIE", "SERIES", "EPISODE")
        }
    }
