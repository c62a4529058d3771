package app.ui.handlers

import kotlinx.coroutines.delay

// Loads again every ten minutes until a load yields null; only the very first load is forced.
internal suspend fun ContentLoader.LiveTvRefreshLoop() {
    while (true) {
        val alreadyLoaded = ContentLoader.hasLoaded
        // Set before loading, so later runs of this loop never force again.
        ContentLoader.hasLoaded = true
        if (load(!alreadyLoaded) == null) break
        delay(600_000L)
    }
}
