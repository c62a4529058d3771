// Stand-in under the name dialog.AlertDialogBuilder: androidx.appcompat.app.AlertDialog.Builder whose message is set
// through its params.
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** params.message is set on the real builder in create(). */
public class AlertDialogBuilder extends AlertDialog.Builder {
    // The AlertController.AlertParams fields the code uses.
    public static final class Params {
        public final Context context;
        public CharSequence message;

        public Params(Context context) {
            this.context = context;
        }
    }

    public final Params params;

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        this.params = new Params(getContext());
    }

    @Override
    public AlertDialog create() {
        if (this.params.message != null) {
            super.setMessage(this.params.message);
        }
        return super.create();
    }
}
