package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment

suspend fun playlistHealthCheck(fragment: HomeFragment) {
    val any = fragment.playlistHealth
    // Suspends until statusCopy completes, passing each emitted value to the collector.
    any.statusCopy.collect(ViewGlowRunnable(fragment, 1))
}
