package app.ui.handlers

import android.content.Context
import android.widget.Toast
import app.weather.WeatherFetcher
import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fetches the current weather on a background thread and passes it to [HomeFragment.bindWeather],
 * or shows a short error toast when nothing was returned.
 */
    suspend fun weatherFetch(fragment: HomeFragment, context: Context) {
        val weatherRepository = fragment.weatherRepository
        // The application context is taken on the main thread, so the background call never holds
        // the fragment or its Activity.
        val appContext = fragment.requireContext().applicationContext
        val data = withContext(Dispatchers.IO) {
            WeatherFetcher(true, weatherRepository, appContext).fetch()
        }
        // Null is the only failure signal. The toast uses the caller's context.
        if (data != null) {
            fragment.bindWeather(data)
        } else {
            Toast.makeText(context, "Weather fetch failed — check city name", Toast.LENGTH_SHORT).show()
        }
    }

/** Weather refresh after the city was saved, as the Java dialog handler starts it. */
class WeatherFetchCoroutine(
    private val fragment: HomeFragment,
    private val context: Context,
    continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = weatherFetch(fragment, context)
}
