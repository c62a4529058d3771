/*
 * Handles the left and right keys on a view by seeking the player 10 seconds at a time. Direction,
 * step and accumulator are kept in holder objects passed in, and repeatTask is posted 380 ms after
 * the first press.
 */
package app.player.tasks;

import android.view.KeyEvent;
import android.view.View;

import com.beltaro.tv.ui.player.PlayerActivity;

public final class SeekKeyListener implements View.OnKeyListener {
    public final PlayerActivity activity;
    public final T4.l_2 seekAccumulator;
    public final T4.l_2 seekDirection;
    public final T4.m_2 seekStep;
    public final m.SeekRepeater repeatTask;

    public SeekKeyListener(T4.l_2 seekDirection, PlayerActivity activity, m.SeekRepeater repeatTask, T4.m_2 seekStep, T4.l_2 seekAccumulator) {
        this.seekDirection = seekDirection;
        this.activity = activity;
        this.repeatTask = repeatTask;
        this.seekStep = seekStep;
        this.seekAccumulator = seekAccumulator;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        PlayerActivity playerActivity = this.activity;
        l5.Logger logger = PlayerActivity.logger;
        // Only DPAD left (21) and right (22) seek
        if (keyCode != 21 && keyCode != 22) {
            return false;
        }
        int sign = keyCode == 21 ? -1 : 1;
        int action = event.getAction();
        T4.l_2 directionRef = this.seekDirection;
        m.SeekRepeater repeatTask = this.repeatTask;
        T4.m_2 stepRef = this.seekStep;
        T4.l_2 accumulatorRef = this.seekAccumulator;

        // Action 1 (ACTION_UP) resets direction, step and accumulator and cancels the pending
        // repeat; actions other than down and up are left unhandled.
        if (action != 0) {
            if (action != 1) {
                return false;
            }
            directionRef.k = 0;
            stepRef.k = 10000L;
            accumulatorRef.k = 0;
            playerActivity.handler.removeCallbacks(repeatTask);
            return true;
        }
        // Only the first down in a direction seeks at once: holding right sends repeated downs,
        // and while direction is already 1 they are consumed without another seek; pressing left
        // during that hold differs from 1 and restarts with a 10 second step back.
        if (directionRef.k != sign) {
            playerActivity.handler.removeCallbacks(repeatTask);
            directionRef.k = sign;
            stepRef.k = 10000L;
            accumulatorRef.k = 0;
            playerActivity.seekByMs(sign * 10000L);
            playerActivity.scheduleControlsHide();
            playerActivity.handler.postDelayed(repeatTask, 380L);
            return true;
        }
        return true;
    }
}
