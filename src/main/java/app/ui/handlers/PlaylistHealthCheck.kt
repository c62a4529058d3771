package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment

suspend fun playlistHealthCheck(fragment: HomeFragment) {
    val any = fragment.playlistHealth
    // Suspends until statusCopy completes, passing each emitted value to the collector.
    // A reported status (a new value of the checker) is shown in the home's health dialog.
    any.statusCopy.collect { status -> if (status != null && fragment._binding != null) fragment.showPlaylistHealthDialog() }
}
