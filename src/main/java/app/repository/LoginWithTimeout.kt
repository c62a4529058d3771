/*
 * Races a portal login against an M3U probe and turns the two probe results into one login
 * outcome. Both probes start at once in the caller's scope, and the portal result is awaited first
 * under a time limit. A portal success or hard failure decides the outcome at once and cancels the
 * M3U probe. Otherwise the M3U result decides it, and the portal's timeout message takes
 * precedence in any failure text.
 */
package app.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

class LoginWithTimeout(
    private val useXtreamApi: Boolean,
    private val repository: PlaylistValidator,
    private val serverUrl: String,
    private val username: String,
    private val password: String,
    private val playlistUrl: String
) {
    suspend fun CoroutineScope.execute(): LoginResult {
        // Both probes start here, before anything is awaited, so the M3U probe runs while the
        // portal login is pending.
        val portalDeferred = async {
            PortalLoginAttempt(useXtreamApi, repository, serverUrl, username, password).run()
        }
        val m3uDeferred = async {
            ServerProbe(playlistUrl, repository).run()
        }

        // Give the portal login at most 10 s before falling back to the M3U result.
        val portal = withTimeoutOrNull(10_000) {
            DeferredAwaiter(portalDeferred).await()
        } ?: run {
            portalDeferred.cancel()
            UnreachableResult("Server is taking too long to respond.")
        }

        // Only NoneResult (portal disabled) and UnreachableResult (including the timeout above)
        // leave the M3U probe running.
        when (portal) {
            is OkResult -> {
                m3uDeferred.cancel()
                return SuccessResult(portal.info)
            }
            is HardResult -> {
                m3uDeferred.cancel()
                return portal.result
            }
            is NoneResult, is UnreachableResult -> { /* fall through to m3u verdict */ }
        }

        // The portal was skipped or unreachable, so the M3U result now decides the outcome.
        val m3u = m3uDeferred.await()
        return when (m3u) {
            is OkResult -> SuccessResult(m3u.info)
            else -> {
                // Message priority is the portal's unreachable message, then the M3U unreachable
                // message or "M3U fetch failed", then a generic text. For example, a disabled
                // portal and a skipped M3U probe give "Couldn't connect to the server."
                val portalErr  = (portal as? UnreachableResult)?.message
                val m3uSoftErr = (m3u   as? UnreachableResult)?.message
                    ?: if (m3u is HardResult) "M3U fetch failed" else null
                UrlLoginFailure(portalErr ?: m3uSoftErr ?: "Couldn't connect to the server.")
            }
        }
    }
}
