package app.playlist;

import android.view.View;
import android.widget.TextView;

/**
 * Scales a view up while it has focus; [mode] selects the variant.
 *
 * - [FOCUS_ELEVATED]: 1.06x plus an 8dp elevation (elevation reset to 0 on
 * focus loss).
 * - [CHANNEL_NUMBER]: 1.2x, no elevation.
 * - [PILL_TEXT_ONLY] (and any other mode): 1.06x, no elevation, and toggles
 * the selected state of the inner text label.
 */
public final class FocusScaleListener implements View.OnFocusChangeListener {

    public static final int FOCUS_ELEVATED = 0;
    public static final int CHANNEL_NUMBER = 1;
    public static final int PILL_TEXT_ONLY = 2;

    public final int mode;

    public FocusScaleListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (mode) {
            case FOCUS_ELEVATED: {
                float scale = hasFocus ? 1.06f : 1.0f;
                // 8 dp is converted to pixels, e.g. 16 px at density 2.0.
                float elevation = hasFocus
                        ? 8.0f * view.getContext().getResources().getDisplayMetrics().density
                        : 0.0f;
                view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
                // Elevation is only set here, so the other modes never change it.
                view.setElevation(elevation);
                return;
            }
            case CHANNEL_NUMBER: {
                float scale = hasFocus ? 1.2f : 1.0f;
                // Uses a larger scale and a shorter duration than the other modes.
                view.animate().scaleX(scale).scaleY(scale).setDuration(120L).start();
                return;
            }
            default: {
                TextView textLabel = view.findViewById(2131428659);
                // Views without this label still scale, but nothing gets selected.
                if (textLabel != null) {
                    textLabel.setSelected(hasFocus);
                }
                float scale = hasFocus ? 1.06f : 1.0f;
                view.animate().scaleX(scale).scaleY(scale).setDuration(150L).start();
            }
        }
    }
}
