/*
 * Turns vertical drags over the player into brightness changes on the left half and music volume
 * changes on the right half, and turns single taps into toggling the preview panel. Gesture state
 * lives on the LiveTvFragment. fetchAttempt is 0 while the gesture is undecided and 1 once it is
 * locked, and pendingPosition is the chosen control. brightnessLevel, scrollProgress and
 * defaultDimLevel hold the starting Y, volume and brightness. onDown resets the state, the first
 * qualifying onScroll fills it in, and later scrolls compute absolute values from those starting
 * values.
 */
package app.ui.handlers;

import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.beltaro.tv.ui.main.LiveTvFragment;
import kotlin.ranges.RangesKt;

public final class VolumeBrightnessGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LiveTvFragment fragment;
    public final View view;
    public final AudioManager audioManager;
    public final Context context;
    public final int maxVolume;

    public VolumeBrightnessGestureListener(LiveTvFragment fragment, View view, AudioManager audioManager, Context context, int maxVolume) {
        this.fragment = fragment;
        this.view = view;
        this.audioManager = audioManager;
        this.context = context;
        this.maxVolume = maxVolume;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        this.fragment.fetchAttempt = 0;
        this.fragment.pendingPosition = 0;
        // Returning true reports the down event as handled, so the detector goes on to deliver
        // scrolls and taps for this gesture.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (e1 == null) return false;

        float f = e2.getX() - e1.getX();
        // The Y difference is reversed so that an upward drag gives a positive value.
        float f2 = e1.getY() - e2.getY();
        LiveTvFragment fragment = this.fragment;
        android.view.View view = this.view;
        AudioManager audioManager = this.audioManager;

        if (fragment.fetchAttempt == 0) {
            // A drag locks only when its vertical movement is larger than its horizontal movement
            // and exceeds 50 px. Otherwise the method returns false and the gesture stays
            // undecided, so a later scroll can still lock it.
            if (Math.abs(f2) <= Math.abs(f) || Math.abs(f2) <= 50.0f) return false;
            fragment.fetchAttempt = 1;
            // Left half adjusts brightness, right half adjusts volume
            fragment.pendingPosition = e1.getX() < view.getWidth() / 2 ? 1 : 2;
            fragment.brightnessLevel = e1.getY();
            // Stream 3 is AudioManager.STREAM_MUSIC, read as the starting volume.
            fragment.scrollProgress = audioManager.getStreamVolume(3);
            
            float screenBrightness = fragment.S().getWindow().getAttributes().screenBrightness;
            // A negative window brightness means the window follows the system setting. In that
            // case the system value (0 to 255, default 125) is scaled instead; for example, 204
            // becomes 0.8.
            if (screenBrightness < 0.0f) {
                int systemBrightness = Settings.System.getInt(this.context.getContentResolver(), "screen_brightness", 125);
                screenBrightness = ((float) systemBrightness) / 255.0f;
            }
            fragment.defaultDimLevel = screenBrightness;
        }

        if (fragment.fetchAttempt != 1) return false;

        float f3 = fragment.brightnessLevel - e2.getY();
        // The drag is measured from the starting Y as a fraction of the view height. For example,
        // with a 1000 px view, dragging up 250 px gives +0.25.
        float height = f3 / ((float) view.getHeight());

        if (fragment.pendingPosition == 1) {
            // The start level plus the drag fraction, clamped to 0.01 to 1.0; for example, 0.8
            // plus 0.25 becomes 1.0.
            float coerceIn = RangesKt.coerceIn(fragment.defaultDimLevel + height, 0.01f, 1.0f);
            android.view.Window window = fragment.S().getWindow();
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.screenBrightness = coerceIn;
            window.setAttributes(attributes);
            
            // The brightness is written to preferences under player_brightness_f on every scroll
            // step, not only when the gesture ends.
            fragment.getPrefs().getSharedPreferences().edit()
                    .putFloat("player_brightness_f", RangesKt.coerceIn(coerceIn, 0.01f, 1.0f))
                    .apply();
            fragment.showVolumeFeedback(false, coerceIn, false);
        } else {
            // The start volume plus the fraction of maxVolume, clamped and rounded to the nearest
            // step. For example, with a maximum of 15, a start of 6 and +0.25, the value is 9.75,
            // which rounds to 10. The volume is set only when it differs from the current one,
            // with flags 0.
            float coerceIn2 = RangesKt.coerceIn(fragment.scrollProgress + (height * this.maxVolume), 0.0f, this.maxVolume);
            int rint = (int) ((float) Math.rint(coerceIn2));
            if (rint != audioManager.getStreamVolume(3)) {
                audioManager.setStreamVolume(3, rint, 0);
            }
            fragment.showVolumeFeedback(true, coerceIn2 / this.maxVolume, rint == 0);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        LiveTvFragment fragment = this.fragment;
        // Nothing happens when previewPanel is null. A VISIBLE panel (0) is set to GONE (8);
        // otherwise it is shown and a hide of the controls is scheduled.
        android.view.View view = fragment.previewPanel;
        if (view != null) {
            if (view.getVisibility() == 0) {
                view.setVisibility(8);
            } else {
                fragment.showPreviewPanel();
                fragment.scheduleHideControls();
            }
        }
        return true;
    }
}
