package app.weather

/** Current weather at one place, as fetched from Open-Meteo and cached in weather_cache_json. */
data class WeatherData(
    val city: String,
    val temperature: Double,
    val weatherCode: Int,
    val isDay: Boolean,
    val windSpeed: Double,
    val time: Long,
)

/** The home screen's name for [WeatherData]. */
typealias WeatherResult = WeatherData
