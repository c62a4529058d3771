/*
 * Strips a stream URL down to its scheme and host, then health-checks that origin.
 */
package app.playlist

suspend fun probeProviderHealth(streamUrl: String?): ConnectionIssue? {
    val host = streamUrl?.let { Regex("^(https?://[^/]+)", RegexOption.IGNORE_CASE).find(it)?.value }
    return checkStreamHealth(host)
}
