/*
 * Turns the pairing, saved-playlist and notification calls of the injected api into result values
 * or Booleans, and keeps no state besides that api, so calls can be made in any order. Every
 * method follows the same path: make one request, check the HTTP status and the decoded body, and
 * choose a success or error value. Methods returning result types build the error from the
 * exception message. The two Boolean methods return false instead.
 */
package app.repository

import android.util.Log
import com.beltaro.tv.data.api.BackendApi
import com.beltaro.tv.data.model.ActivatePlaylistRequest
import com.beltaro.tv.data.model.DeletePlaylistRequest
import com.beltaro.tv.data.model.DeviceIdRequest
import com.beltaro.tv.data.model.MarkReadRequest

/**
 * Thin HTTP wrapper over the backend claim, playlist and notification API.
 *
 * All network calls are suspending and catch exceptions, returning result
 * types instead of throwing.
 */
class ProviderClaimRepository(private val api: BackendApi) {

    suspend fun generateClaimCode(deviceId: String): ClaimCodeResult {
        return try {
            val response = api.generateClaimCode(DeviceIdRequest(deviceId = deviceId))
            val body = response.body()
            when {
                // The 429 check comes before the success check, so a rate-limit reply always
                // becomes Cooldown. Without retryAfterSeconds the wait is 60 seconds.
                response.code() == 429 -> Cooldown(body?.retryAfterSeconds ?: 60)
                // A 2xx reply with no code falls through to SyncError. A missing ttlSeconds
                // defaults to 300.
                response.isSuccessful && body?.code != null ->
                    PairingSuccess(body.code, body.expiresAt, body.ttlSeconds ?: 300)
                else -> SyncError(body?.error ?: "Could not generate code.")
            }
        } catch (e: Exception) {
            Log.w(TAG, "generateClaimCode failed", e)
            // An exception with a null message, which some network failures have, still yields
            // readable text.
            SyncError(e.message ?: "Network error")
        }
    }

    suspend fun listPlaylists(token: String): PlaylistResult {
        return try {
            val response = api.listPlaylists(token)
            val body = response.body()
            // A 2xx reply whose body is null is treated as a failure, not as an empty list.
            if (response.isSuccessful && body != null) {
                Success(
                    PlaylistList(
                        playlists = body.playlists,
                        slotsUsed = body.slotsUsed,
                        slotsMax = body.slotsMax,
                    ),
                )
            } else {
                // Unlike generateClaimCode, any error text in the body is not passed on here.
                ResultError("Failed to load playlists")
            }
        } catch (e: Exception) {
            Log.w(TAG, "listPlaylists failed", e)
            ResultError(e.message ?: "Network error")
        }
    }

    /**
     * Activate a saved playlist. Returns `Active(active)` with the activated row
     * on success, or `Error` otherwise.
     */
    suspend fun activatePlaylist(token: String, playlistId: Long): ActivatePlaylistResult {
        return try {
            val response = api.activatePlaylist(
                ActivatePlaylistRequest(token = token, playlistId = playlistId),
            )
            val body = response.body()
            // A 2xx reply with success false, or with no active row, still becomes ResultError.
            if (response.isSuccessful && body?.success == true && body.active != null) {
                ActiveSuccess(body.active)
            } else {
                ResultError("Failed to switch playlist")
            }
        } catch (e: Exception) {
            Log.w(TAG, "activatePlaylist failed", e)
            ResultError(e.message ?: "Network error")
        }
    }

    /**
     * Remove a saved playlist. Any unsuccessful response surfaces here as an
     * `Error`.
     */
    suspend fun deletePlaylist(token: String, playlistId: Long): DeletePlaylistResult {
        return try {
            // The token is sent as the request's deviceId field, and block is always false.
            val response = api.deletePlaylist(
                DeletePlaylistRequest(deviceId = token, playlistId = playlistId, block = false),
            )
            // Only the status is checked. The body is never read.
            if (response.isSuccessful) {
                Empty.INSTANCE
            } else {
                SaveError("Failed to remove playlist")
            }
        } catch (e: Exception) {
            Log.w(TAG, "deletePlaylist failed", e)
            SaveError(e.message ?: "Network error")
        }
    }

    suspend fun listNotifications(token: String): NotificationsResult {
        return try {
            val response = api.getNotifications(token)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ViewSuccess(
                    NotificationList(notifications = body.notifications, unread = body.unread),
                )
            } else {
                LoadError("Failed to load notifications")
            }
        } catch (e: Exception) {
            Log.w(TAG, "listNotifications failed", e)
            LoadError(e.message ?: "Network error")
        }
    }

    /** Mark the given notification ids read; returns false on failure. */
    suspend fun markNotificationsRead(token: String, ids: List<String>): Boolean {
        return try {
            // Ids that do not parse as Long are dropped silently, so ["12","abc"] sends [12]. If
            // none parse, an empty list is still sent.
            api.markNotificationsRead(MarkReadRequest(deviceId = token, ids = ids.mapNotNull { it.toLongOrNull() })).isSuccessful
        } catch (e: Exception) {
            Log.w(TAG, "markNotificationsRead failed", e)
            false
        }
    }

    suspend fun clearNotifications(token: String): Boolean {
        return try {
            // This uses the same request type as markNotificationsRead, but with ids null, and
            // sends it to the clear endpoint.
            api.clearNotifications(MarkReadRequest(deviceId = token, ids = null)).isSuccessful
        } catch (e: Exception) {
            Log.w(TAG, "clearNotifications failed", e)
            false
        }
    }

    /**
     * This is the log tag for every warning in this class.
     */
    private companion object { const val TAG = "ProviderClaimRepo" }
}
