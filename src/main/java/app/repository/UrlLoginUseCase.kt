/*
 * Checks and splits a typed server URL and credentials, then runs the timed portal-versus-M3U
 * login. The URL is trimmed, must use http or https, and is parsed into a base host, the effective
 * credentials and an optional playlist URL. For get.php links, credentials in the query string can
 * replace the typed ones. The normalized values then go to LoginWithTimeout inside a fresh
 * coroutine scope, which owns both probe coroutines.
 */
package app.repository

import app.playlist.ServerUrlHelper
import kotlinx.coroutines.coroutineScope
import java.net.URL
import java.net.URLDecoder

class UrlLoginUseCase(
    private val repository: PlaylistValidator,
    private val serverUrl: String,
    private val username: String,
    private val password: String
) {
    suspend fun run(): Any {
        val cleanHost = serverUrl.trim()
        val cleanUser = username.trim()
        val cleanPass = password.trim()

        if (cleanHost.isBlank()) return UrlLoginFailure("Please enter a server URL.")
        if (!cleanHost.startsWith("http://", ignoreCase = true) && !cleanHost.startsWith("https://", ignoreCase = true)) {
            return UrlLoginFailure("Server URL must start with http:// or https://")
        }

        val parts: UrlParts = try {
            val url = URL(cleanHost)
            val port = if (url.port != -1) ":${url.port}" else ""
            val host = "${url.protocol}://${url.host}$port"
            val path = (url.path ?: "").lowercase()
            val isGetPhp = path.contains("get.php")
            // The path is lowercased first, so ".M3U" and "GET.PHP" also match here.
            val isM3u = path.endsWith(".m3u") || path.endsWith(".m3u8")
            // The full trimmed URL, query included, is kept as the playlist URL only for get.php
            // or .m3u/.m3u8 links; otherwise the M3U probe gets a blank URL and returns
            // NoneResult.
            val m3uDerived = if (isGetPhp || isM3u) cleanHost else ""

            // Query credentials replace the typed ones only when username is non-empty; keys are
            // lowercased, values are URL-decoded (kept as written if they cannot be decoded).
            if (isGetPhp) {
                val params: Map<String, String> = url.query
                    ?.split("&")
                    ?.associate { it.split("=", limit = 2).let { p -> p[0].lowercase() to decodeQueryValue(p.getOrNull(1) ?: "") } }
                    ?: emptyMap()
                val qUser = params["username"] ?: ""
                val qPass = params["password"] ?: ""
                if (qUser.isNotEmpty()) UrlParts(host, qUser, qPass, m3uDerived)
                else UrlParts(host, cleanUser, cleanPass, m3uDerived)
            } else {
                UrlParts(host, cleanUser, cleanPass, m3uDerived)
            }
        } catch (e: Exception) {
            // Any parse failure gives a blank host, which the check below turns into the "looks
            // invalid" message.
            UrlParts("", "", "", "")
        }

        val (urlPattern, user, pass, m3uUrl) = parts
        if (urlPattern.isBlank()) return UrlLoginFailure("Server URL looks invalid.")

        val normalizedUrl = ServerUrlHelper.normalizeUrl(urlPattern)
        // The portal login is attempted only when the URL, username and password are all non-blank
        // after normalizing; otherwise the outcome rests on the M3U probe alone.
        val shouldTryXtream = normalizedUrl.isNotBlank() && user.isNotBlank() && pass.isNotBlank()
        val normalizedM3u   = ServerUrlHelper.normalizeUrl(m3uUrl)

        // coroutineScope supplies the scope that execute launches its two async probes in, and it
        // returns only after both have finished or been cancelled.
        val result = coroutineScope {
            LoginWithTimeout(
                useXtreamApi = shouldTryXtream,
                repository   = repository,
                serverUrl    = normalizedUrl,
                username     = user,
                password     = pass,
                playlistUrl  = normalizedM3u
            ).run { execute() }
        }

        return result
    }
}

/** A link's query value, percent-decoded; a value that doesn't decode is kept as it is. */
internal fun decodeQueryValue(value: String): String =
    runCatching { URLDecoder.decode(value, "UTF-8") }.getOrDefault(value)
