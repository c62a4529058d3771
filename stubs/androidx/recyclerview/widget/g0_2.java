// Stand-in under the shrunk name androidx.recyclerview.widget.g0_2: RecyclerView.LayoutManager (N(view) = getPosition).
package androidx.recyclerview.widget;

import android.view.View;

public final class g0_2 {
    private g0_2() {
    }

    // getPosition(view): the holder's layout position
    public static int N(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
