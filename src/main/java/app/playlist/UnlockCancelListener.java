/*
 * Runs the deny callback when the PIN dialog is cancelled, such as with the back key, unless the
 * shared flag shows the prompt was already settled by an accept or the cancel button.
 */
package app.playlist;

import android.content.DialogInterface;

public final class UnlockCancelListener implements DialogInterface.OnCancelListener {
    public final T4.k_2 state;
    public final kotlin.jvm.functions.Function0 callback;

    public UnlockCancelListener(T4.k_2 booleanFlag, kotlin.jvm.functions.Function0 action) {
        this.state = booleanFlag;
        this.callback = action;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        T4.k_2 booleanFlag = this.state;
        if (booleanFlag.k) {
            return;
        }
        booleanFlag.k = true;
        this.callback.invoke();
    }
}
