// Stand-in under the shrunk name L2.ActionClickListener (an R8-merged click listener): kind 4 dismisses the dialog.
package L2;

import android.content.DialogInterface;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof DialogInterface) {
            ((DialogInterface) target).dismiss();
        }
    }
}
