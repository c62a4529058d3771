package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment

/**
 * The weather widget is updated before the button captions are refreshed.
 */
suspend fun HomeFragment.initializeHome() {
    updateWeatherWidget()
    refreshButtonCaps()
}
