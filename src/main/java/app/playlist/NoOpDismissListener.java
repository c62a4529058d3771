/*
 * Dismiss listener whose callback ignores the dialog and does nothing.
 */
package app.playlist;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface unused) {
    }
}
