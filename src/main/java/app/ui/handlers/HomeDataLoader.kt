/*
 * Fetches weather info on Dispatchers.IO using the application context, then binds it back on the
 * caller's dispatcher, but only when the fetch returned something.
 */
package app.ui.handlers

import app.weather.WeatherFetcher
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeFragment.loadWeather() {
    val ctx = requireContext().applicationContext
    val info = withContext(Dispatchers.IO) {
        WeatherFetcher(true, weatherRepository, ctx).fetch()
    }
    if (info != null) bindWeather(info)
}
