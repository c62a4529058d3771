/*
 * Forwards every touch on the live TV view to a gesture detector. When a gesture ends or is
 * cancelled, it resets the fragment's fetchAttempt and pendingPosition to zero.
 */
package app.ui.handlers;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.gestures.GestureHelper;

import com.beltaro.tv.ui.main.LiveTvFragment;

public final class LiveTvTouchListener implements View.OnTouchListener {
    public final GestureHelper gestures;
    public final LiveTvFragment fragment;

    public LiveTvTouchListener(GestureHelper gestures, LiveTvFragment liveTvFragment) {
        this.gestures = gestures;
        this.fragment = liveTvFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ((GestureDetector) this.gestures.detector).onTouchEvent(motionEvent);
        // 1 = ACTION_UP, 3 = ACTION_CANCEL
        if (motionEvent.getActionMasked() == 1 || motionEvent.getActionMasked() == 3) {
            LiveTvFragment liveTvFragment = this.fragment;
            liveTvFragment.fetchAttempt = 0;
            liveTvFragment.pendingPosition = 0;
        }
        // Returning true claims the whole touch stream, so later events of the same gesture keep
        // arriving here.
        return true;
    }
}
