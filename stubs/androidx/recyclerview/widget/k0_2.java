// Stand-in under the shrunk name androidx.recyclerview.widget.k0_2: RecyclerView.OnScrollListener with renamed callbacks.
package androidx.recyclerview.widget;

/** The real callbacks are final here and hand on to a (state changed) and b (scrolled). */
public abstract class k0_2 extends RecyclerView.OnScrollListener {

    // onScrollStateChanged(recyclerView, newState)
    public void a(RecyclerView recyclerView, int newState) {
    }

    // onScrolled(recyclerView, dx, dy)
    public void b(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        a(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(recyclerView, dx, dy);
    }
}
