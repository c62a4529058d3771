/*
 * Re-runs the home state handler on every provider status version emission.
 */
package app.advanced

import app.playlist.ProviderStatusChecker
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

internal suspend fun AdvancedHomeFragment.loadHomeFeaturedSecondary() {
    ProviderStatusChecker.statusVersion.collect { handleHomeState() }
}
