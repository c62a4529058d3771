/*
 * Cancels the two countdown timers linked to a dialog when that dialog is dismissed. The timers
 * sit in Kotlin ObjectRef holders shared with the code that starts them, so this listener acts on
 * whatever each holder contains at dismiss time, not at construction. Both id branches do the same
 * work.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.os.CountDownTimer;

public final class CountdownDismissListener implements DialogInterface.OnDismissListener {
    public final int id;
    public final kotlin.jvm.internal.Ref.ObjectRef $pollTimer;
    public final kotlin.jvm.internal.Ref.ObjectRef $autoRegen;

    public CountdownDismissListener(kotlin.jvm.internal.Ref.ObjectRef pollTimer, kotlin.jvm.internal.Ref.ObjectRef autoRegen, int i) {
        this.id = i;
        this.$pollTimer = pollTimer;
        this.$autoRegen = autoRegen;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        kotlin.jvm.internal.Ref.ObjectRef autoRegen = this.$autoRegen;
        kotlin.jvm.internal.Ref.ObjectRef pollTimer = this.$pollTimer;
        switch (this.id) {
            case 0: {
                CountDownTimer timer = (CountDownTimer) pollTimer.element;
                // A holder stays empty if its timer was never started, so null is skipped instead
                // of cancelled.
                if (timer != null) {
                    timer.cancel();
                }
                CountDownTimer timer2 = (CountDownTimer) autoRegen.element;
                if (timer2 != null) {
                    timer2.cancel();
                }
                return;
            }
            default: {
                CountDownTimer timer = (CountDownTimer) pollTimer.element;
                if (timer != null) {
                    timer.cancel();
                }
                CountDownTimer timer2 = (CountDownTimer) autoRegen.element;
                if (timer2 != null) {
                    timer2.cancel();
                }
                return;
            }
        }
    }
}
