/*
 * Fetches weather on IO with a WeatherFetcher built with true and binds a non-null result to the
 * fragment. Unlike the refresh loader, nothing is caught, so a fetch or bind failure reaches
 * whoever launched this loader.
 */
package app.ui.handlers

import app.weather.WeatherFetcher
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The secondary constructor drops its continuation, so both forms build the same loader.
 */
class HomeSyncLoader(
    private val fragment: HomeFragment,
) : suspend (CoroutineScope) -> Unit {
    /** Form used by the Java click handler, which passes no continuation of its own. */
    constructor(fragment: HomeFragment, continuation: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = scope.load()

    suspend fun CoroutineScope.load() {
        val fetcher = WeatherFetcher(true, fragment.weatherRepository, fragment.requireContext().getApplicationContext())
        val weather = withContext(Dispatchers.IO) { fetcher.fetch() }
        weather?.let { fragment.bindWeather(it) }
    }
}
