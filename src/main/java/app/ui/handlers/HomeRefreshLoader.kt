/*
 * Fetches weather on IO with a WeatherFetcher built with false and binds it on the calling
 * dispatcher. Failures in fetching or binding are swallowed, and a null result leaves the view
 * unchanged.
 */
package app.ui.handlers

import app.weather.WeatherFetcher
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeRefreshLoader(
    private val fragment: HomeFragment,
) {
    suspend fun CoroutineScope.load() {
        val weather = try {
            val fetcher = WeatherFetcher(false, fragment.weatherRepository, fragment.requireContext().getApplicationContext())
            withContext(Dispatchers.IO) { fetcher.fetch() }
        } catch (_: Exception) { null }
        try { weather?.let { fragment.bindWeather(it) } } catch (_: Exception) { }
    }
}
