/*
 * Refreshes the home fragment's weather widget, then shows its capability buttons.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment

suspend fun homeFragmentLoad(fragment: HomeFragment) {
    HomeFragment.updateWeatherWidget(fragment)
    HomeFragment.showCapabilityButtons(fragment)
}
