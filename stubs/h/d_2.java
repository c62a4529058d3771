// Stand-in under the shrunk name h.d_2: the fields of AlertController.AlertParams that the code sets through h.h_2.a.
package h;

import android.content.Context;
import android.content.DialogInterface;

/** h.h_2 hands these values on to the real builder when the dialog is created. */
public final class d_2 {
    // mContext
    public final Context a;
    // mMessage
    public CharSequence f;
    // mCancelable
    public boolean m = true;
    // mOnCancelListener
    public DialogInterface.OnCancelListener n;

    public d_2(Context context) {
        this.a = context;
    }
}
