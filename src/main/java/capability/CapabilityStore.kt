/*
 * Keeps one Capabilities value in the private capability_prefs file. save writes each field under
 * its own key, and load reads them back, using the class defaults for any key never written. A
 * load before any save therefore returns all flags false and zero catch-up days.
 */
package capability

import android.content.Context

/** What the active provider offers, stored in capability_prefs (read by the home screen gates). */
data class Capabilities(
    val hasEpg: Boolean = false,
    val hasCatchup: Boolean = false,
    val catchupDays: Int = 0,
    val hasVod: Boolean = false,
    val hasSeries: Boolean = false,
)

object CapabilityStore {
    private const val FILE = "capability_prefs"

    @JvmStatic
    fun load(context: Context): Capabilities {
        val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
        return Capabilities(
            hasEpg = prefs.getBoolean("has_epg", false),
            hasCatchup = prefs.getBoolean("has_catchup", false),
            catchupDays = prefs.getInt("catchup_days", 0),
            hasVod = prefs.getBoolean("has_vod", false),
            hasSeries = prefs.getBoolean("has_series", false),
        )
    }

    @JvmStatic
    fun save(context: Context, caps: Capabilities) {
        // apply writes to disk in the background, but SharedPreferences updates its in-memory copy
        // at once, so a load right after sees the new values.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .putBoolean("has_epg", caps.hasEpg)
            .putBoolean("has_catchup", caps.hasCatchup)
            .putInt("catchup_days", caps.catchupDays)
            .putBoolean("has_vod", caps.hasVod)
            .putBoolean("has_series", caps.hasSeries)
            .apply()
    }
}
