package app.ui.handlers;

import android.content.DialogInterface;
import android.os.CountDownTimer;

/**
 * On dismiss, cancels the timers held by both holders. Both ids do the same thing.
 */
public final class CountdownDismissListener implements DialogInterface.OnDismissListener {
    public final int id;
    public final T4.n_2 $pollTimer;
    public final T4.n_2 $autoRegen;

    public CountdownDismissListener(T4.n_2 pollTimer, T4.n_2 autoRegen, int i) {
        this.id = i;
        this.$pollTimer = pollTimer;
        this.$autoRegen = autoRegen;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        T4.n_2 autoRegen = this.$autoRegen;
        T4.n_2 pollTimer = this.$pollTimer;
        switch (this.id) {
            case 0: {
                // A holder with no timer in it is skipped.
                CountDownTimer timer = (CountDownTimer) pollTimer.k;
                if (timer != null) {
                    timer.cancel();
                }
                CountDownTimer timer2 = (CountDownTimer) autoRegen.k;
                if (timer2 != null) {
                    timer2.cancel();
                }
                return;
            }
            default: {
                CountDownTimer timer = (CountDownTimer) pollTimer.k;
                if (timer != null) {
                    timer.cancel();
                }
                CountDownTimer timer2 = (CountDownTimer) autoRegen.k;
                if (timer2 != null) {
                    timer2.cancel();
                }
                return;
            }
        }
    }
}
