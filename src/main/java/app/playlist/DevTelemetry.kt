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

    /** Every event name the app sends. */
    @JvmField
    val events: Set<String> = emptySet()

    /** Events sent even when the event list is filtered. */
    @JvmField
    val enabledEvents: Set<String> = events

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

    /** Logs one event with its fields, on allowed devices only. */
    @JvmStatic
    fun track(context: Context, event: String, fields: Map<String, Any?>) {
        if (!isAllowed(context)) return
        Log.d("DevTelemetry", "$event $fields")
    }
}
