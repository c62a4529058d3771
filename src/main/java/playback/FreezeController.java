package playback;

import android.graphics.Bitmap;

/**
 * Holds the frame shown while the picture is frozen. PlayerActivity releases it when the freeze
 * ends, when a new intent arrives and when the activity is destroyed.
 */
public final class FreezeController {
    private static Bitmap frame;

    private FreezeController() {
    }

    /** Drops the held frame; nothing happens when no frame is held. */
    public static synchronized void release() {
        Bitmap held = frame;
        frame = null;
        if (held != null && !held.isRecycled()) {
            held.recycle();
        }
    }
}
