// Stand-in under the shrunk name androidx.recyclerview.widget.x_2: FastScroller's scroll state (its fields under the shrunk names the decompiled scroll listener reads and writes).
package androidx.recyclerview.widget;

public class x_2 {
    // mScrollbarMinimumRange
    public int a;
    // mVerticalThumbHeight, mVerticalThumbCenterY
    public int k;
    public int l;
    // mHorizontalThumbWidth, mHorizontalThumbCenterX
    public int n;
    public int o;
    // mRecyclerViewWidth, mRecyclerViewHeight
    public int q;
    public int r;
    // mRecyclerView
    public RecyclerView s;
    // mNeedVerticalScrollbar, mNeedHorizontalScrollbar
    public boolean t;
    public boolean u;
    // mState: 0 hidden, 1 visible, 2 dragging
    public int v;

    // setState(state): the new state is drawn on the next frame.
    public void j(int state) {
        this.v = state;
        if (this.s != null) {
            this.s.invalidate();
        }
    }
}
