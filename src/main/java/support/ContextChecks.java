package support;

import android.content.Context;

/** Whether the manage-account QR code applies here: on a TV, where a link cannot be tapped. */
public final class ContextChecks {
    private ContextChecks() {
    }

    public static boolean isAvailable(Context context) {
        return tv.BaseInsertAdapter.isTv(context);
    }
}
