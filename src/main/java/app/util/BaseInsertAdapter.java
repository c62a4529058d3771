package app.util;

import android.content.Context;

/**
 * Device checks under the names the advanced layout and the series detail call them by; each
 * hands on to the TV check of tv.BaseInsertAdapter (television UI mode or the leanback feature).
 */
public final class BaseInsertAdapter {
    private BaseInsertAdapter() {
    }

    public static boolean isTv(Context context) {
        return tv.BaseInsertAdapter.isTv(context);
    }

    /** Focus is moved into lists by code only on a TV, where there is no touch to do it. */
    public static boolean isReady(Context context) {
        return tv.BaseInsertAdapter.isTv(context);
    }

    public static boolean isTouchDevice(Context context) {
        return !tv.BaseInsertAdapter.isTv(context);
    }
}
