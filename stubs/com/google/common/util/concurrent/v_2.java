// Stand-in under the shrunk name com.google.common.util.concurrent.v_2 (R8-merged runnable): androidx.core.provider.CallbackWrapper's success runnable (onTypefaceRetrieved(typeface)).
package com.google.common.util.concurrent;

import android.graphics.Typeface;

import callbacks.ResultCallback;

public final class v_2 implements Runnable {
    public final ResultCallback callback;
    public final Object value;
    public final int variant;

    public v_2(ResultCallback callback, Object value, int variant) {
        this.callback = callback;
        this.value = value;
        this.variant = variant;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved((Typeface) value);
    }
}
