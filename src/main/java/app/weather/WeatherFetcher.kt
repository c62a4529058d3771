/*
 * Produces current weather for the device's area. It serves a stored result while that result is
 * fresh and falls back to it whenever a newer one cannot be built. A fetch checks the cached
 * timestamp, asks WeatherRepository for coordinates, requests current conditions over HTTP and
 * parses them. It then names the place and writes the new result and its timestamp to shared
 * preferences. Any failure along that path returns the previous cached value, which may itself be
 * null.
 */
package app.weather

import android.content.Context
import android.location.Geocoder
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale

internal class WeatherFetcher(
    private val repo: WeatherRepository
) {
    private var forceRefresh = false
    private var appContext: Context? = null

    /** A fetch bound to its context and refresh mode, run by [fetch]. */
    constructor(forceRefresh: Boolean, repo: WeatherRepository, context: Context) : this(repo) {
        this.forceRefresh = forceRefresh
        this.appContext = context
    }

    suspend fun fetch(): WeatherData? = execute(appContext!!, forceRefresh)

    suspend fun execute(context: Context, forceRefresh: Boolean): WeatherData? {
        if (!forceRefresh) {
            val ts = repo.prefs.sharedPreferences().getLong("weather_cache_timestamp", 0L)
            // The limit is 30 minutes, or 1,800,000 ms, so a timestamp stored 20 minutes ago
            // passes. A missing timestamp reads as 0 and so never passes.
            if (System.currentTimeMillis() - ts <= repo.cacheMaxAgeMs) {
                repo.getCachedWeather()?.let { return it }
            }
        }
        val cached = repo.getCachedWeather()
        val loc = repo.resolveLocation(context) ?: return cached
        // Locale.US keeps a dot as the decimal separator, so 52.52003 becomes "52.5200" rather
        // than "52,5200" under a comma locale.
        val latStr = String.format(Locale.US, "%.4f", loc.first)
        val lonStr = String.format(Locale.US, "%.4f", loc.second)
        val url = "https://api.open-meteo.com/v1/forecast?" +
            "latitude=$latStr&longitude=$lonStr" +
            "&current=temperature_2m,weather_code,is_day,wind_speed_10m" +
            "&temperature_unit=celsius&wind_speed_unit=kmh"
        // Up to two attempts; a failed request or an empty body counts as no result
        var response: String? = null
        // The second pass sends a request only if the first produced no usable body.
        for (attempt in 0 until 2) {
            if (response == null) {
                response = runCatching {
                    (repo.client.value as OkHttpClient)
                        .newCall(Request.Builder().url(url).build())
                        .execute()
                        .use { r -> if (r.isSuccessful) r.body?.string()?.takeIf { it.isNotEmpty() } else null }
                }.getOrNull()
            }
        }
        val json = response ?: return cached
        val current = try {
            val map = repo.gson.fromJson(json, Map::class.java) as? Map<*, *>
            map?.get("current") as? Map<*, *>
        } catch (e: Throwable) { null } ?: return cached
        // Only the temperature is required. A missing weather code, day flag or wind speed
        // defaults to 0, daytime and 0.0.
        val temp = (current["temperature_2m"] as? Number)?.toDouble() ?: return cached
        val wcode = (current["weather_code"] as? Number)?.toInt() ?: 0
        val isDay = ((current["is_day"] as? Number)?.toInt() ?: 1) == 1
        val wspeed = (current["wind_speed_10m"] as? Number)?.toDouble() ?: 0.0
        // A name from the location lookup wins. Device fixes carry none, so the platform geocoder
        // is tried next, then the cached city, then a fixed label.
        val city = loc.third ?: try {
            Geocoder(context, Locale.getDefault())
                .getFromLocation(loc.first, loc.second, 1)
                ?.firstOrNull()
                ?.let { it.locality ?: it.subAdminArea }
        } catch (e: Exception) { null } ?: cached?.city ?: "Your location"
        val now = System.currentTimeMillis()
        val result = WeatherData(city, temp, wcode, isDay, wspeed, now)
        val cacheJson = repo.gson.toJson(result)
        repo.prefs.sharedPreferences().edit().putString("weather_cache_json", cacheJson).apply()
        repo.prefs.sharedPreferences().edit().putLong("weather_cache_timestamp", now).apply()
        return result
    }
}
