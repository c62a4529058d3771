package app.playlist

import android.content.Context
import android.provider.Settings

/**
 * Developer telemetry: events are recorded only on the developers' own devices (none are listed
 * in this build), so on every other device track() does nothing.
 */
object DevTelemetry {
    /** Android ids of the developers' devices. */
    @JvmField val allowedDevices: Set<String> = emptySet()
    /** Event names enabled for recording; empty means every event. */
    @JvmField val enabledEvents: MutableSet<String> = HashSet()
    /** Names of the events recorded so far. */
    @JvmField val events: MutableSet<String> = LinkedHashSet()

    /** Whether this device is one of [allowedDevices]. */
    @JvmStatic
    fun isAllowed(context: Context): Boolean {
        val id = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Throwable) {
            null
        }
        return id != null && id in allowedDevices
    }

    @JvmStatic
    fun isEnabled(name: String): Boolean = enabledEvents.isEmpty() || name in enabledEvents

    /** Records [event] with its [fields] on an allowed device. */
    @JvmStatic
    fun track(context: Context, event: String, fields: Map<String, Any?>) {
        if (!isAllowed(context) || !isEnabled(event)) return
        events.add(event)
        android.util.Log.i("DevTelemetry", "$event $fields")
    }
}
