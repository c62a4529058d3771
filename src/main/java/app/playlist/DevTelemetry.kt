package app.playlist

import android.content.Context
import android.util.Log

/**
 * Developer telemetry. It is on only for the device ids in [allowedDevices] (none in a release
 * build), so on every other device [track] does nothing.
 */
object DevTelemetry {

    /** Device ids (AppUtils.getDeviceId) that may send developer events. */
    @JvmField
    val allowedDevices: Set<String> = emptySet()

    /** Names of the events recorded so far. */
    @JvmField
    val events: MutableSet<String> = LinkedHashSet()

    /** Event names enabled for recording; empty means every event. */
    @JvmField
    val enabledEvents: MutableSet<String> = HashSet()

    @JvmStatic
    fun isAllowed(context: Context): Boolean {
        if (allowedDevices.isEmpty()) return false
        // The id AppUtils.getDeviceId stores on first use.
        val deviceId = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE)
            .getString("device_id", null)
        return deviceId != null && deviceId in allowedDevices
    }

    @JvmStatic
    fun isEnabled(context: Context): Boolean = isAllowed(context)

    @JvmStatic
    fun isEnabled(name: String): Boolean = enabledEvents.isEmpty() || name in enabledEvents

    /** Logs one event with its fields, on allowed devices only. */
    @JvmStatic
    fun track(context: Context, event: String, fields: Map<String, Any?>) {
        if (!isAllowed(context) || !isEnabled(event)) return
        events.add(event)
        Log.d("DevTelemetry", "$event $fields")
    }
}
