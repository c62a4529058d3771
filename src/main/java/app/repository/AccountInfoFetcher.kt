/*
 * Wraps one account-info request so callers get either the parsed body or null, logging failures
 * under a shared tag while letting coroutine cancellation propagate.
 */
package app.repository

import android.util.Log
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.XtreamAccountInfo
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the Xtream account info. Returns null on an HTTP error or when
 * the request fails.
 */
internal class AccountInfoFetcher(
    private val api: XtreamApi,
    private val username: String,
    private val password: String,
) {
    suspend operator fun invoke(): XtreamAccountInfo? =
        try {
            val resp = api.getAccountInfo(username, password)
            if (!resp.isSuccessful) {
                // The error body is cut to its first 200 characters to keep the log line bounded.
                Log.w(
                    "PlaylistInfoRepo",
                    "getAccountInfo HTTP ${resp.code()} body=${resp.errorBody()?.string()?.take(200)}",
                )
                null
            } else {
                resp.body()
            }
        } catch (err: CancellationException) {
            // Rethrown before the general catch so that cancelling the caller is not swallowed and
            // turned into a null result.
            throw err
        } catch (err: Exception) {
            Log.w("PlaylistInfoRepo", "getAccountInfo failed: ${err.message}", err)
            null
        }

}
