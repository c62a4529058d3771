/*
 * Asks the home fragment's playlist health to check status without forcing it.
 */
package app.advanced

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

suspend fun CatalogueRefresher(fragment: AdvancedHomeFragment) {
    fragment.getPlaylistHealth().checkStatus(force = false)
}
