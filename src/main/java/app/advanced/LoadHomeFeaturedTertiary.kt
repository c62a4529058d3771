/*
 * Re-runs the home state handler each time playlist refresh status emits.
 */
package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

internal suspend fun AdvancedHomeFragment.loadHomeFeaturedTertiary() {
    getPlaylistRefresh().status.collect { handleHomeState() }
}
