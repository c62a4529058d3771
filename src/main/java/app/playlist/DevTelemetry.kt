package app.playlist

import android.content.Context
import android.util.Log

/**
 * Developer telemetry: named events with a few properties, kept for devices on the allow list.
 * Here it only logs each event and remembers its name; nothing is sent.
 */
object DevTelemetry {
    /** Device ids allowed to record events. */
    @JvmField val allowedDevices: MutableSet<String> = HashSet()
    /** Event names enabled for recording; empty means every event. */
    @JvmField val enabledEvents: MutableSet<String> = HashSet()
    /** Names of the events recorded so far. */
    @JvmField val events: MutableSet<String> = LinkedHashSet()

    @JvmStatic
    fun isAllowed(context: Context): Boolean = true

    @JvmStatic
    fun isEnabled(name: String): Boolean = enabledEvents.isEmpty() || name in enabledEvents

    @JvmStatic
    fun track(context: Context, name: String, props: Map<String, Any?>) {
        if (!isEnabled(name)) return
        events.add(name)
        Log.d("DevTelemetry", "$name $props")
    }
}
