/*
 * Dialog button listener that runs its stored no-argument callback once per click; both branches
 * of the kind switch do the same, and neither reads the dialog or the button index.
 */
package app.playlist;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 callback;

    public DismissClickListener(int i7, kotlin.jvm.functions.Function0 action) {
        this.kind = i7;
        this.callback = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i7) {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }
}
