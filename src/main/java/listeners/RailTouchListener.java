package listeners;

import android.view.MotionEvent;
import android.view.View;

import app.advanced.SideNavController;

/**
 * Touch listener of the advanced rail items (kind 1): a touch lifts the rail back to its
 * collapsed width, as touch mode gives no focus change to collapse it. The touch is not consumed,
 * so the item's click still runs.
 */
public final class RailTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public RailTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ((SideNavController) this.target).setExpanded(false);
        }
        return false;
    }
}
