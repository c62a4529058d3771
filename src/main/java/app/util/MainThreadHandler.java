package app.util;

import android.os.Handler;
import android.os.Looper;

/** The one Handler of the main thread, for callbacks that arrive on other threads. */
public final class MainThreadHandler {
    private static volatile Handler handler;

    private MainThreadHandler() {
    }

    public static Handler mainHandler() {
        Handler h = handler;
        if (h == null) {
            h = new Handler(Looper.getMainLooper());
            handler = h;
        }
        return h;
    }
}
