/*
 * Wraps a one-argument callback for a dialog's item choices: it passes the chosen index straight
 * on, then dismisses the dialog only if dismissAfter was set at construction.
 */
package app.playlist;

import android.app.AlertDialog;
import kotlin.Unit;

public final class DismissingCallback implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;
    public final boolean dismissAfter;
    public final AlertDialog dialog;

    public DismissingCallback(kotlin.jvm.functions.Function1 callback, boolean z6, AlertDialog alertDialog) {
        this.callback = callback;
        this.dismissAfter = z6;
        this.dialog = alertDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer which = (Integer) obj;
        // Unboxing throws on a null index before the callback runs.
        which.intValue();
        this.callback.invoke(which);
        if (this.dismissAfter) {
            this.dialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
