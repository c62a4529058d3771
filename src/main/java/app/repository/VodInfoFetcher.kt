/*
 * Loads a movie's details from the Xtream API using the repository's credentials and maps them
 * into a VodInfoCache record stamped with the fetch time. Most fields take the first non-null of
 * several alternatives from the info and movie sections. The record is handed to a database
 * utility for caching, and it is returned even if that write throws. A non-successful response or
 * an empty body gives null.
 */
package app.repository

import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.VodInfoCache
import app.events.ActionCallback

class VodInfoFetcher(
    private val api: XtreamApi,
    private val request: VodRepository,
    private val vodId: Int
) {
    suspend fun fetch(): VodInfoCache? {
        val response = api.getVodInfo(request.username, request.password, vodId = vodId)
        val body = response.body()
        if (response.isSuccessful && body != null) {
            val info = body.info
            val movie = body.movieData
            // The release date is taken first from releaseDate, then from releaseDateAlt, then
            // from the movie's year.
            val releaseRaw = info?.releaseDate ?: info?.releaseDateAlt ?: movie?.year
            // Only a leading run of four digits is kept. "2019-05-01" gives "2019", while "May
            // 2019" starts with "May " and gives null.
            val year = releaseRaw?.take(4)?.takeIf { it.all(Char::isDigit) }
            val result = VodInfoCache(
                streamId = vodId,
                title = info?.name ?: movie?.title ?: movie?.name,
                plot = info?.plot ?: info?.description,
                director = info?.director,
                cast = info?.actors ?: info?.cast,
                genre = info?.genre,
                country = info?.country,
                releaseYear = year,
                runtimeMinutes = info?.runtime ?: info?.duration,
                imdbRating = info?.rating,
                tmdbId = info?.tmdbId,
                coverBig = info?.coverBig ?: info?.movieImage,
                youtubeTrailer = info?.youtubeTrailer,
                fetchedAtUtcMs = System.currentTimeMillis()
            )
            // Cache the fetched info; a failed write still returns the result.
            try {
                val dao = request.syncService
                A0.SuspendingDbUtil.k(ActionCallback(dao, result, 9), dao.context as androidx.room.RoomDatabase, false, true)
            } catch (e: Exception) { }
            return result
        }
        // Reached for a non-successful HTTP status or a missing body. Exceptions thrown by
        // getVodInfo are not caught in this method.
        return null
    }
}
