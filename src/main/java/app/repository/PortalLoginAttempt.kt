/*
 * Runs the Xtream probe with the given credentials only when enabled. Otherwise it returns
 * NoneResult, so the caller falls back to other probes.
 */
package app.repository

class PortalLoginAttempt(
    private val enabled: Boolean,
    private val repository: PlaylistValidator,
    private val serverUrl: String,
    private val username: String,
    private val password: String
) {
    suspend fun run(): ProbeResult {
        if (!enabled) return NoneResult.INSTANCE
        return repository.probeXtream(serverUrl, username, password)
    }
}
