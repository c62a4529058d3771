package app.device;

import android.content.Context;

/**
 * The TV check under the name the advanced home calls it by: television UI mode or the leanback
 * feature (tv.BaseInsertAdapter).
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isTv(Context context) {
        return tv.BaseInsertAdapter.isTv(context);
    }
}
