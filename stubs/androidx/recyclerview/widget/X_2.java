// Stand-in under the shrunk name androidx.recyclerview.widget.X_2: RecyclerView.Adapter over x0_2 holders.
package androidx.recyclerview.widget;

public abstract class X_2 extends RecyclerView.Adapter<x0_2> {
}
