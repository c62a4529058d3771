package app.advanced

import com.beltaro.tv.data.model.SeriesItem
import com.beltaro.tv.data.model.VodItem

/**
 * Home cards built from catalogue items. HomeSectionsLoader calls them under their shrunk names:
 * b makes a series card, c a movie card.
 */
object HomeCards {

    /** A series as a card of kind SERIES; the year is the first four characters of its release date. */
    @JvmStatic
    fun b(item: SeriesItem): AdvPoster = AdvPoster(
        MediaKind.SERIES, item.seriesId, item.name, item.coverUrl, item.backdropUrl, item.plot,
        item.genre, item.cast, item.director, item.rating, item.releaseDate?.take(4), null,
        0L, 0L, null, null, false
    )

    /** A movie as a card of kind MOVIE, keeping its stream URL. */
    @JvmStatic
    fun c(item: VodItem): AdvPoster = AdvPoster(
        MediaKind.MOVIE, item.streamId, item.name, item.coverUrl, null, item.plot, null, null,
        null, item.rating, null, item.streamUrl, 0L, 0L, null, null, false
    )
}
