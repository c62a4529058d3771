// Stand-in under the name app.gestures.GestureHelper: androidx.core.view.GestureDetectorCompat, whose platform detector the live screen's touch listener feeds.
package app.gestures;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureHelper {
    public final GestureDetector detector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        this.detector = new GestureDetector(context, listener);
    }
}
