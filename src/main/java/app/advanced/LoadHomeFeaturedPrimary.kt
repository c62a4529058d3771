package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

/**
 * Collectors for the home screen state.
 */
internal suspend fun AdvancedHomeFragment.loadHomeFeaturedPrimary() {
    // collect returns only when the flow completes, so this needs its own coroutine.
    getPlaylistHealth().status.collect { handleHomeState() }
}
