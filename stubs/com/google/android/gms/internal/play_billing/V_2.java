// Stand-in under the shrunk name play_billing.V_2 (an R8-merged Runnable): kind 9 is androidx.core.app.ActivityRecreator's
// posted unregisterActivityLifecycleCallbacks.
package com.google.android.gms.internal.play_billing;

import android.app.Application;

public final class V_2 implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public V_2(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
    }
}
