// Stand-in under the name app.dialog.AlertDialogBuilder: androidx.appcompat.app.AlertDialog.Builder.
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Passes context and theme unchanged.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
