/*
 * Fetches movie categories and then the movie streams list using the repository's credentials, and
 * passes the stream body's character stream and an id-to-name category map to repository.parseVod.
 * Categories are best-effort: a failure is logged and the map stays empty, so movies still parse
 * without names. The streams request is not best-effort: network errors become
 * repository.errorMessage text, and a bad response becomes an Exception. Cancellation is rethrown
 * so that it reaches the caller's coroutine.
 */
package app.repository

import android.util.Log
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.VodItem
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the categories + movies. Category names are best-effort; the movie
 * list itself fails with a readable error.
 */
internal object FetchVodCategories {
    suspend fun load(api: XtreamApi, repository: VodRepository): List<VodItem> {
        val genres = LinkedHashMap<String, String>()
        try {
            val resp = api.getVodCategories(repository.username, repository.password)
            if (resp.isSuccessful && resp.body() != null) {
                for (c in resp.body()!!) genres[c.categoryId] = c.categoryName
            } else Log.w("VodRepository", "vod categories HTTP ${resp.code()}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("VodRepository", "vod categories failed: ${e.javaClass.simpleName}: ${e.message}")
        }
        Log.i("VodRepository", "vod categories mapped=${genres.size}")

        val streamsResp = try {
            api.getVodStreamsRaw(repository.username, repository.password)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(repository.errorMessage("movies", e))
        }
        if (streamsResp.isSuccessful && streamsResp.body() != null) {
            return streamsResp.body()!!.use { repository.parseVod(it.charStream(), genres) }
        }
        val ct = streamsResp.headers()["Content-Type"] ?: ""
        // A Content-Type that contains "html", such as text/html, means a webpage came back; any
        // other failure is reported by its status code.
        val detail = if (ct.contains("html", ignoreCase = true)) {
            "provider returned a webpage instead of API data — server may be blocked or under maintenance"
        } else {
            "HTTP ${streamsResp.code()}"
        }
        // The error body is closed before throwing, so the response's resources are released.
        streamsResp.body()?.close()
        throw Exception("Couldn't load movies — $detail")
    }
}
