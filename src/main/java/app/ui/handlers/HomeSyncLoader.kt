package app.ui.handlers

import app.weather.WeatherFetcher
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeSyncLoader(
    private val fragment: HomeFragment,
) {
    suspend fun CoroutineScope.load() {
        // Unlike the refresh loader, exceptions here propagate to the calling scope.
        val fetcher = WeatherFetcher(true, fragment.weatherRepository, fragment.T().getApplicationContext())
        val weather = withContext(Dispatchers.IO) { with(fetcher) { load() } }
        weather?.let { fragment.bindWeather(it) }
    }
}
