// Stand-in under the shrunk name androidx.recyclerview.widget.D0_2: StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (k = mPosition), for ItemSlotHolder's span-lookup branch.
package androidx.recyclerview.widget;

public class D0_2 {
    public int k;
}
