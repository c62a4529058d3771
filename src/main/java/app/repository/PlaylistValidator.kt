/*
 * Checks a playlist source before it is used, either as a plain M3U URL or as Xtream credentials,
 * and turns every outcome into a CheckResult: OkResult, SoftResult, HardResult or
 * UnreachableResult. Both probes get their HTTP client from HttpClients.secondary using
 * prefsManager. The M3U probe drives OkHttp directly through a cancellable coroutine bridge, while
 * the Xtream probe builds a Retrofit XtreamApi per call. Apart from prefsManager nothing is shared
 * between calls. probeWithTimeout bounds the Xtream probe to 15 seconds.
 */
package app.repository

import android.util.Log
import app.events.NetworkCallback
import app.playlist.GsonProvider
import app.playlist.HttpClients
import app.playlist.PrefsManager
import app.playlist.StreamErrorReporter
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.XtreamUserInfo
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds only prefsManager, and reads it on every probe to look up the client instead of caching
 * one.
 */
class PlaylistValidator(private val prefsManager: PrefsManager) {

    /**
     * Checks that the URL answers with an M3U playlist: fetches the first KB
     * and looks for the #EXTM3U marker. Every failure gives a SoftResult,
     * including a TLS failure over https.
     */
    suspend fun probeM3u(url: String): CheckResult {
        return try {
            val client = HttpClients.secondary.getOrCreateClient(prefsManager)
            val request = Request.Builder()
                .url(url)
                .header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
                .header("Accept", "*/*")
                .build()
            val call = client.newCall(request)
            // Bridges OkHttp's async enqueue into a suspend call: NetworkCallback is handed the
            // continuation, and cancelling the coroutine cancels the HTTP call so the request does
            // not keep running.
            val response = suspendCancellableCoroutine<Response> { cont ->
                cont.invokeOnCancellation { call.cancel() }
                call.enqueue(NetworkCallback(cont))
            }
            // use closes the response on every branch, including the early return@use when the
            // body is null.
            response.use { r ->
                when {
                    // HTTP status is checked before content type, so an HTML error page with code
                    // 503 gets the server message. A 404 falls to the generic message.
                    !r.isSuccessful -> {
                        Log.w("PlaylistValidator", "M3U probe non-success HTTP ${r.code} for ${StreamErrorReporter.maskUrl(url)}")
                        when (r.code) {
                            in 500..599 -> SoftResult(
                                "The provider's server isn't responding correctly. This usually means the playlist has expired or the provider is temporarily down. Please try again later, or contact your reseller to renew it."
                            )

                            401, 403 -> SoftResult(
                                "The provider rejected this playlist. Please ask your reseller to check or renew it."
                            )

                            else -> SoftResult("Couldn't load the playlist right now. Please try again later.")
                        }
                    }

                    // A missing Content-Type becomes an empty string, which never contains "html",
                    // so such responses go on to the body sniff.
                    r.header("Content-Type").orEmpty().contains("html", ignoreCase = true) ->
                        SoftResult("URL returned a webpage, not a playlist.")

                    else -> {
                        val body = r.body ?: return@use SoftResult("Empty response from M3U fetch.")
                        // Sniff only the first KB of the body.
                        val source = body.source()
                        // request buffers up to 1024 bytes, fewer if the body is shorter. peek
                        // reads without consuming the stream, and minOf clamps the read to what
                        // was buffered, so a 300-byte body yields a 300-byte sample. The marker
                        // may appear anywhere in that sample.
                        source.request(1024)
                        val sample = source.peek().readUtf8(minOf(1024L, source.buffer.size))
                        if (!sample.contains("#EXTM3U", ignoreCase = true)) {
                            SoftResult("URL didn't return a valid M3U playlist.")
                        } else {
                            Log.i("PlaylistValidator", "M3U probe OK — body sample: ${sample.lines().joinToString()}")
                            // An M3U source has no account data, so a fixed user info with auth 1
                            // and status Active is returned for callers expecting one.
                            OkResult(XtreamUserInfo(auth = 1, status = "Active"))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Coroutine cancellation must propagate rather than become a SoftResult.
            if (e is CancellationException) throw e
            // A TLS failure over https is reported as a secure-connection failure.
            if (e is SSLException && url.startsWith("https://", ignoreCase = true)) {
                Log.w("PlaylistValidator", "M3U probe TLS failed for ${StreamErrorReporter.maskUrl(url)}")
                return SoftResult("Secure connection failed.")
            }
            Log.w("PlaylistValidator", "M3U probe failed: ${e.message}")
            SoftResult(e.message ?: "M3U fetch failed.")
        }
    }

    /**
     * Checks Xtream credentials through the account-info endpoint.
     *
     * Rejected credentials, HTTP failures, unreadable answers and network
     * errors give a SoftResult; a banned, disabled or expired account gives a
     * HardResult. A TLS failure gives a SoftResult.
     */
    suspend fun probeXtream(url: String, username: String, password: String): CheckResult {
        return try {
            // The inner try catches setup failures, such as a malformed base URL rejected by
            // Retrofit, and returns them straight from probeXtream as a SoftResult.
            val api = try {
                val gson = GsonProvider.gson.value as com.google.gson.Gson
                Retrofit.Builder()
                    .baseUrl(url.trimEnd('/') + "/")
                    .client(HttpClients.secondary.getOrCreateClient(prefsManager))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(XtreamApi::class.java)
            } catch (e: Exception) {
                return SoftResult(e.message ?: "Server URL looks invalid.")
            }

            val response = api.getAccountInfo(username, password)
            if (!response.isSuccessful) {
                val code = response.code()
                Log.w("PlaylistValidator", "Xtream probe non-success HTTP $code for $url")
                val contentType = response.headers()["Content-Type"].orEmpty()
                // HTML is checked first, so an HTML 500 page reports a missing Xtream API rather
                // than a server error.
                return when {
                    contentType.contains("html", ignoreCase = true) ->
                        SoftResult("This server doesn't provide an Xtream API.")

                    code in 500..599 -> SoftResult(
                        "The provider's server isn't responding correctly. This usually means the playlist has expired or the provider is temporarily down. Please try again later, or contact your reseller to renew it."
                    )

                    code == 401 || code == 403 -> SoftResult(
                        "The provider rejected this playlist. Please ask your reseller to check or renew it."
                    )

                    else -> SoftResult("Couldn't reach the provider right now. Please try again later.")
                }
            }

            val info = response.body()
            val user = info?.userInfo
            // Covers both a null body and a body whose userInfo field is absent.
            if (user == null) {
                return SoftResult(
                    "Couldn't read your account from the provider — your subscription may have expired, or the provider is temporarily down. Please contact your reseller."
                )
            }

            when {
                // auth must be exactly 1. This is checked before status, so wrong credentials
                // never reach the ban or expiry checks.
                user.auth != 1 ->
                    SoftResult("Username or password didn't match the Xtream API.")

                // Status is lowercased and trimmed, so " Banned " matches. The HardResult carries
                // the raw status as received.
                user.status?.lowercase()?.trim() == "banned" ||
                    user.status?.lowercase()?.trim() == "disabled" -> {
                    val status = user.status
                    HardResult(DisabledResult(status ?: "Disabled"))
                }

                // Expired either by status or by an exp_date (epoch seconds) in the past.
                user.status.orEmpty().lowercase().trim() == "expired" ||
                    user.expDate?.toLongOrNull().let { exp ->
                        val now = System.currentTimeMillis() / 1000L
                        // Only a positive numeric exp_date earlier than now counts as expired. A
                        // value of 0, a negative value or non-numeric text gives no expiry. For
                        // example, exp 1000 is expired because now is far larger.
                        exp != null && exp > 0L && exp < now
                    } -> {
                    // exp_date is in seconds, so it is scaled by 1000 for Date. When the account
                    // is expired only by status and has no usable date, the label is "unknown
                    // date". Otherwise it uses the default-locale pattern d MMM yyyy.
                    val expMs = user.expDate?.toLongOrNull()
                    val expLabel = if (expMs != null && expMs > 0L) {
                        SimpleDateFormat("d MMM yyyy", Locale.getDefault())
                            .format(Date(expMs * 1000L))
                    } else "unknown date"
                    HardResult(
                        ExpiredResult(expLabel)
                    )
                }

                else -> {
                    Log.i("PlaylistValidator", "Xtream probe OK — status=${user.status}, exp=${user.expDate}")
                    // Unlike the M3U probe, this returns the provider's real user info.
                    OkResult(user)
                }
            }
        } catch (e: UnknownHostException) {
            // These specific catches come before the generic Exception catch so that DNS failures
            // and timeouts get targeted messages.
            SoftResult("Server not found. Please check your internet or the URL.")
        } catch (e: SocketTimeoutException) {
            SoftResult("Server is taking too long to respond.")
        } catch (e: SSLException) {
            // Report a failed handshake as a secure-connection failure.
            if (!url.startsWith("https://", ignoreCase = true)) {
                // Both branches return the same message; only the https case is logged.
                SoftResult("Secure connection failed.")
            } else {
                Log.w("PlaylistValidator", "Xtream probe TLS failed for $url")
                SoftResult("Secure connection failed.")
            }
        } catch (e: Exception) {
            // withTimeoutOrNull in probeWithTimeout signals its timeout with a
            // CancellationException subtype. Rethrowing it here lets the timeout become
            // UnreachableResult instead of a SoftResult.
            if (e is CancellationException) throw e
            SoftResult(e.message ?: "Network error.")
        }
    }

    // Bounds the Xtream probe to 15 s; a timeout yields UnreachableResult.
    suspend fun probeWithTimeout(url: String, username: String, password: String): CheckResult =
        withTimeoutOrNull(15_000L) { probeXtream(url, username, password) }
            ?: UnreachableResult("Server is taking too long. Please check your internet and try again.")
}
