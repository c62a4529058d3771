/*
 * Probes an M3U playlist URL. A blank URL skips the probe and yields NoneResult.
 */
package app.repository

class ServerProbe(
    private val url: String,
    private val serverProbe: PlaylistValidator
) {
    suspend fun run(): ProbeResult {
        if (url.isBlank()) return NoneResult.INSTANCE
        return serverProbe.probeM3u(url)
    }
}
