/*
 * Fetches series categories and then the series list using the repository's credentials, and hands
 * the raw series body to repository.parseSeries along with an id-to-name map of categories. A
 * failed category request is only logged, which leaves the map empty or partial, so the series
 * list still loads. A failed series request ends in a thrown Exception with a readable message.
 * Coroutine cancellation is rethrown at each catch, so it never becomes an error.
 */
package app.repository

import android.util.Log
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.SeriesItem
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the categories + series. Category names are best-effort; the series
 * list itself fails with a readable error.
 */
internal object FetchSeriesCategories {
    suspend fun load(api: XtreamApi, repository: VodRepository): List<SeriesItem> {
        val genres = LinkedHashMap<String, String>()
        try {
            val resp = api.getSeriesCategories(repository.username, repository.password)
            if (resp.isSuccessful && resp.body() != null) {
                // A repeated category id keeps the last name seen.
                for (c in resp.body()!!) genres[c.categoryId] = c.categoryName
            } else Log.w("VodRepository", "series categories HTTP ${resp.code()}")
        } catch (e: CancellationException) {
            // This is rethrown ahead of the generic catch, so cancelling the caller's coroutine is
            // not logged as a category failure.
            throw e
        } catch (e: Exception) {
            Log.w("VodRepository", "series categories failed: ${e.javaClass.simpleName}: ${e.message}")
        }
        Log.i("VodRepository", "series categories mapped=${genres.size}")

        val seriesResp = try {
            api.getSeriesRaw(repository.username, repository.password)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw Exception(repository.errorMessage("series", e))
        }
        if (seriesResp.isSuccessful && seriesResp.body() != null) {
            return seriesResp.body()!!.use { repository.parseSeries(it.charStream(), genres) }
        }
        val ct = seriesResp.headers()["Content-Type"] ?: ""
        val detail = if (ct.contains("html", ignoreCase = true)) {
            "provider returned a webpage instead of API data — server may be blocked or under maintenance"
        } else {
            "HTTP ${seriesResp.code()}"
        }
        seriesResp.body()?.close()
        throw Exception("Couldn't load series — $detail")
    }
}
