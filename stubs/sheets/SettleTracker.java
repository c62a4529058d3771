// Stand-in under the shrunk name sheets.SettleTracker: the state settling tracker of
// com.google.android.material.sidesheet.SideSheetBehavior (private there): the target state, whether a settle
// step is posted, the behavior and its view drag helper.
package sheets;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.ui.tasks.TaskRunnable;

public class SettleTracker {
    public int targetState;
    public boolean pending;
    public final Object behavior;
    public final View view;
    public final ViewDragHelper dragHelper;

    public SettleTracker(Object behavior, View view, ViewDragHelper dragHelper) {
        this.behavior = behavior;
        this.view = view;
        this.dragHelper = dragHelper;
    }

    /** Settles towards state: posts one settle step on the next animation frame unless one is posted. */
    public void settle(int state) {
        if (view == null) {
            return;
        }
        targetState = state;
        if (!pending) {
            ViewCompat.postOnAnimation(view, new TaskRunnable(3, this));
            pending = true;
        }
    }
}
