// Stand-in under the shrunk name com.google.android.gms.internal.play_billing.r_2: the Play Billing library's logging helper (i = log a warning with its throwable).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class r_2 {
    private r_2() {
    }

    public static void i(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
