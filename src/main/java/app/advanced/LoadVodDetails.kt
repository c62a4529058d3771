package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

/**
 * Fetches VOD metadata (plot/cast/rating…) and merges it into the item.
 * The hero is rebound with the merged item; the poster is reloaded only
 * if the backdrop changed.
 */
internal suspend fun AdvancedHomeFragment.loadVodDetails(
    target: AdvPoster,
) {
    // On failure or null info the item is left as it is.
    val vod = runCatching { vodRepository.getVodInfo(target.id) }
        .getOrNull() ?: return
    // Each field keeps the target's value when the VOD value is null; a blank title is ignored.
    val merged = target.copy(
        title = vod.title?.takeIf { it.isNotBlank() } ?: target.title,
        backdropUrl = vod.coverBig ?: target.backdropUrl,
        plot = vod.plot ?: target.plot,
        cast = vod.cast ?: target.cast,
        director = vod.director ?: target.director,
        genre = vod.genre ?: target.genre,
        rating = vod.imdbRating ?: target.rating,
        year = vod.releaseYear?.take(4) ?: target.year,
        runtime = vod.runtimeMinutes ?: target.runtime,
    )
    // Cached even when focus has moved on, so a later focus can reuse it.
    movieDetailCache[target.key()] = merged
    // Rebind only if this item is still focused and the view exists.
    if (viewBinding == null || focusedStreamKey != target.key()) return
    hero.bind(merged)
    if (merged.backdropUrl != target.backdropUrl) {
        hero.loadPoster(merged.getBackdropOrPosterUrl())
    }
}
