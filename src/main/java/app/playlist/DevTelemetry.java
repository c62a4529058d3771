package app.playlist;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Developer telemetry. It is on only for the device ids in allowedDevices (none in a release
 * build), so on every other device track() does nothing.
 */
public final class DevTelemetry {
    /** Device ids (AppUtils.getDeviceId) that may send developer events. */
    public static final Set<String> allowedDevices = Collections.emptySet();

    /** Every event name the app sends. */
    public static final Set<String> events = Collections.emptySet();

    /** Events sent even when the event list is filtered. */
    public static final Set<String> enabledEvents = events;

    private DevTelemetry() {
    }

    public static boolean isAllowed(Context context) {
        if (allowedDevices.isEmpty()) return false;
        // The id AppUtils.getDeviceId stores on first use.
        String deviceId = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE).getString("device_id", null);
        return deviceId != null && allowedDevices.contains(deviceId);
    }

    public static boolean isEnabled(Context context) {
        return isAllowed(context);
    }

    /** Logs one event with its fields, on allowed devices only. */
    public static void track(Context context, String event, Map<String, ?> fields) {
        if (!isAllowed(context)) return;
        Log.d("DevTelemetry", event + " " + fields);
    }
}
