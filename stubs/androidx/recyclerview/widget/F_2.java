// Stand-in under the shrunk name androidx.recyclerview.widget.F_2: ItemTouchHelper.SimpleCallback with renamed callbacks.
package androidx.recyclerview.widget;

import android.graphics.Canvas;

/**
 * Swipe only (no drag directions). The real callbacks are final here and hand on to e (onChildDraw),
 * f (onMove, which never moves) and g (onSwiped).
 */
public abstract class F_2 extends ItemTouchHelper.SimpleCallback {

    public F_2(int swipeDirs) {
        super(0, swipeDirs);
    }

    // onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    public void e(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    // onMove(recyclerView, viewHolder, target)
    public abstract void f(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    // onSwiped(viewHolder, direction)
    public abstract void g(RecyclerView.ViewHolder viewHolder);

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        e(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        f(recyclerView, viewHolder, target);
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        g(viewHolder);
    }
}
