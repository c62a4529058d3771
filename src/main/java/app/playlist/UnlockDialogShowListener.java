/*
 * Completes the PIN dialog once it is shown by reading it from the shared holder and putting a
 * PinSubmitClickListener on its positive button. The listener gets the prefs, allowed action,
 * flag, holder, context and field that this listener received.
 */
package app.playlist;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import kotlin.jvm.internal.Intrinsics;

public final class UnlockDialogShowListener implements DialogInterface.OnShowListener {
    public final T4.n_2 dialog;
    public final PrefsManager prefs;
    public final EditText input;
    public final Context context;
    public final T4.k_2 unlocked;
    public final kotlin.jvm.functions.Function0 onAllowed;

    public UnlockDialogShowListener(PrefsManager prefsManager, kotlin.jvm.functions.Function0 action, T4.k_2 booleanFlag, T4.n_2 dialogHolder, Context context, EditText editText) {
        this.dialog = dialogHolder;
        this.prefs = prefsManager;
        this.input = editText;
        this.context = context;
        this.unlocked = booleanFlag;
        this.onAllowed = action;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        T4.n_2 dialogHolder = this.dialog;
        Object alertDialog = dialogHolder.k;
        // showPinPrompt fills the holder before calling show, so an empty holder here throws.
        if (alertDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        // The positive button checks the PIN instead of closing the dialog right away
        View button = ((androidx.appcompat.app.AlertDialog) alertDialog).getButton(-1);
        // Without a positive button nothing is attached, and the PIN can still be accepted by the
        // text watcher as it is typed.
        if (button != null) {
            button.setOnClickListener(new PinSubmitClickListener(this.prefs, this.onAllowed, this.unlocked, dialogHolder, this.context, this.input));
        }
    }
}
