package widget;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Posted on the splash avatar once it is laid out: lifts it with a soft mint shadow so the pulse
 * animation reads as a glow. density converts the 12 dp lift to pixels.
 */
public final class ViewGlowRunnable implements Runnable {
    public final View view;
    public final float density;

    public ViewGlowRunnable(View view, float density) {
        this.view = view;
        this.density = density;
    }

    @Override
    public final void run() {
        this.view.setElevation(12.0f * this.density);
        if (Build.VERSION.SDK_INT >= 28) {
            int glow = Color.parseColor("#34D399");
            this.view.setOutlineAmbientShadowColor(glow);
            this.view.setOutlineSpotShadowColor(glow);
        }
    }
}
