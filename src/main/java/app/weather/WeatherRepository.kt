/*
 * Finds coordinates and, where available, a place name for weather lookups, and reads the weather
 * result cached as JSON in shared preferences. resolveLocation tries sources in a fixed order: a
 * device fix, then a city name saved in preferences and geocoded by a web search, then lookup by
 * network address. Each source returns a latitude, longitude and optional name, or null to pass
 * control on. The HTTP client, preferences and cache age limit are also read by WeatherFetcher.
 */
package app.weather

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import app.playlist.PrefsManager
import app.playlist.SingletonFactory
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskExecutors
import com.google.gson.Gson
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder
import kotlin.coroutines.resume

/**
 * Resolves the location for weather lookups and keeps the cached weather. Location strategy:
 *  1. Device location (fused provider, then last known) — only if COARSE_LOCATION is granted
 *  2. If nothing found, check saved city name in prefs → Open-Meteo geocoding API
 *  3. If still nothing, use IP geolocation (no API key)
 */
class WeatherRepository(
    val prefs: PrefsManager,
    val gson: Gson
) {
    /** Lazily created OkHttpClient — defers construction until first use. */
    val client = lazy(SingletonFactory(17))

    /** How long a cached result is valid before we re-fetch (30 minutes). */
    val cacheMaxAgeMs = 30 * 60_000L

    fun cachedWeather(): WeatherData? = getCachedWeather()

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse, so callers
     * cannot tell the two apart.
     */
    fun getCachedWeather(): WeatherData? {
        val json = prefs.sharedPreferences().getString("weather_cache_json", null) ?: return null
        return try { gson.fromJson(json, WeatherData::class.java) } catch (e: Exception) { null }
    }

    /**
     * Each step returns early on success, and a null from one source falls through to the next. A
     * null overall means no source produced coordinates.
     */
    suspend fun resolveLocation(context: Context): Triple<Double, Double, String?>? {
        // 1) Device location — only if the permission is already granted
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED) {
            gpsLocation(context)?.let { return it }
        }

        // 2) User-configured city name stored in prefs
        val savedCity = prefs.sharedPreferences()
            .getString("weather_city_override", null)
            ?.takeIf { !it.isBlank() }
        // Blank names were turned into null above, so they skip the geocoding request.
        if (savedCity != null) {
            cityGeocode(savedCity)?.let { return it }
        }

        // 3) IP geolocation (no API key needed)
        return ipGeoLocation()
    }

    // ── Device location ──────────────────────────────────────────────────────
    @SuppressLint("MissingPermission")
    private suspend fun gpsLocation(context: Context): Triple<Double, Double, String?>? {
        // Suspends until the fused provider's task succeeds or fails. Both listeners run on the
        // main thread and check isActive, so the continuation is resumed at most once.
        val location = suspendCancellableCoroutine<Location?> { cont ->
            try {
                val fusedClient = LocationServices.getFusedLocationProviderClient(context)
                val tokenSource = CancellationTokenSource()
                val task = fusedClient.getCurrentLocation(
                    Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                    tokenSource.token
                )
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { loc ->
                    if (cont.isActive) cont.resume(loc)
                }
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
                    if (cont.isActive) cont.resume(null)
                }
                // Cancelling the coroutine cancels the token passed to the location request.
                cont.invokeOnCancellation { tokenSource.cancel() }
            } catch (e: Throwable) {
                // A throw while setting up the request counts as no fix, so the last-known
                // fallback below still runs.
                if (cont.isActive) cont.resume(null) {}
            }
        }
        // The success callback may deliver null, which also leads to the fallback.
        if (location != null) {
            return Triple(location.latitude, location.longitude, null)
        }
        // Fall back to the last known location
        val locManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // A network-provider fix is preferred over GPS, and a SecurityException from either call
        // yields null.
        val loc = try {
            locManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                ?: locManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (e: SecurityException) { null }
        return loc?.let { Triple(it.latitude, it.longitude, null) }
    }

    // ── Open-Meteo geocoding ──────────────────────────────────────────────────
    private fun cityGeocode(city: String): Triple<Double, Double, String?>? {
        return try {
            // Encoding makes names with spaces valid in the query; for example, "New York" becomes
            // "New+York".
            val query = URLEncoder.encode(city, "UTF-8")
            val url = "https://geocoding-api.open-meteo.com/v1/search?name=$query&count=1"
            val body = (client.value as OkHttpClient)
                .newCall(Request.Builder().url(url).build())
                .execute()
                .use { it.body?.string() } ?: return null
            val map = gson.fromJson(body, Map::class.java) as? Map<*, *> ?: return null
            // Only the first search hit is used. An empty or absent results list yields null.
            val first = (map["results"] as? List<*>)?.firstOrNull() as? Map<*, *> ?: return null
            val lat = (first["latitude"] as? Number)?.toDouble() ?: return null
            val lon = (first["longitude"] as? Number)?.toDouble() ?: return null
            // The search result's own name is preferred, with the saved city as the fallback.
            Triple(lat, lon, (first["name"] as? String) ?: city)
        } catch (e: Exception) { null }
    }

    // ── IP geolocation (no key required) ──────────────────────────────────────
    private fun ipGeoLocation(): Triple<Double, Double, String?>? {
        // Any network or parsing exception becomes null, which ends resolveLocation with no
        // location.
        return try {
            val body = (client.value as OkHttpClient)
                .newCall(Request.Builder().url("https://ipapi.co/json/").build())
                .execute()
                .use { it.body?.string() } ?: return null
            val map = gson.fromJson(body, Map::class.java) as? Map<*, *> ?: return null
            val lat = (map["latitude"]  as? Number)?.toDouble() ?: return null
            val lon = (map["longitude"] as? Number)?.toDouble() ?: return null
            // The city may be absent, which leaves the name null so WeatherFetcher names the place
            // itself.
            val city = map["city"] as? String
            Triple(lat, lon, city)
        } catch (e: Exception) { null }
    }
}
