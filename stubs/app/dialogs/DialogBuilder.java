// Stand-in under the name app.dialogs.DialogBuilder: the same AlertDialog.Builder as dialog.AlertDialogBuilder.
package app.dialogs;

import android.content.Context;

public class DialogBuilder extends dialog.AlertDialogBuilder {
    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
