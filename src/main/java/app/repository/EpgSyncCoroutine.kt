/*
 * Downloads the XMLTV guide for the configured provider and stores it in one database transaction,
 * reporting how many entries were kept and how long the sync took. The guide URL is built from the
 * stored server URL and credentials, and a get.php playlist link supplies its own host and
 * credentials instead.
 */
package app.repository

import android.util.Log
import androidx.room.withTransaction
import java.net.URL
import java.net.URLEncoder
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun EpgParser.syncEpg(windowMillis: Long): Result<SyncResult> {
    // This is null when the server URL, username or password is missing, which becomes the
    // no-provider failure below.
    val streamingUrl = prefsManager.getServerUrl()?.trimEnd('/')?.let { stripped ->
        val bUser = prefsManager.getUsername() ?: return@let null
        val bPass = prefsManager.getPassword() ?: return@let null
        // Playlist links of the form get.php?username=...&password=... carry their own credentials
        val creds = if ("get.php" in stripped && stripped.contains("username=")) {
            try {
                val parsed = URL(stripped)
                val qp = parsed.query?.split("&")?.associate {
                    val kv = it.split("=", limit = 2); kv[0] to decodeQueryValue(kv.getOrNull(1) ?: "")
                } ?: emptyMap()
                val host = "${parsed.protocol}://${parsed.host}${if (parsed.port != -1) ":${parsed.port}" else ""}"
                Triple(host, qp["username"] ?: bUser, qp["password"] ?: bPass)
            } catch (_: Exception) {
                // A link that fails to parse is kept whole as the base, with the stored
                // credentials.
                Triple(stripped, bUser, bPass)
            }
        } else {
            Triple(stripped, bUser, bPass)
        }
        val (baseUrl, username, password) = creds
        "$baseUrl/xmltv.php?username=${URLEncoder.encode(username, "UTF-8")}&password=${URLEncoder.encode(password, "UTF-8")}"
    }

    return if (streamingUrl == null) {
        Result.failure(IllegalStateException("No active provider configured"))
    } else {
        try {
            val start = System.currentTimeMillis()
            // The stored window begins one day before now.
            val windowStartMillis = System.currentTimeMillis() - 86_400_000L
            var persistedCount = 0
            database.withTransaction {
                persistedCount = storeGuide(streamingUrl, windowStartMillis, windowMillis)
            }
            Result.success(
                SyncResult(
                    persistedCount,
                    System.currentTimeMillis() - start
                )
            )
        } catch (cancel: CancellationException) {
            throw cancel
        } catch (_: PlaylistException) {
            Result.failure(IllegalStateException("Provider returned an empty guide"))
        } catch (cause: Throwable) {
            Log.e("EpgRepository", "EPG sync failed", cause)
            Result.failure(cause)
        }
    }
}
