/*
 * Adapts a list of AdvSection items to rows inflated from item_category_section. Each row has a
 * title TextView and a horizontal RecyclerView, and that RecyclerView's own adapter receives the
 * section's items. The adapter holds the selection and long-press callbacks plus one
 * RecycledViewPool, and passes itself to every SectionViewHolder it creates. Row diffing uses
 * ListDiffCallback(2).
 */
package app.advanced;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.binding.SectionBinding;
import com.beltaro.tv.R;
import kotlin.jvm.internal.Intrinsics;

/** Lists sections of posters as rows, each with a title and a horizontal list. */
public final class CategoryAdapter extends androidx.recyclerview.widget.O_2 {

    public static final ListDiffCallback DIFF_CALLBACK = new ListDiffCallback(2);
    public final kotlin.jvm.functions.Function1 onItemSelected;
    public final kotlin.jvm.functions.Function1 onItemLongPress;
    public final RecyclerView.RecycledViewPool recycledPool;

    public CategoryAdapter(kotlin.jvm.functions.Function1 onItemSelected, kotlin.jvm.functions.Function1 onItemLongPress) {
        super(DIFF_CALLBACK);
        this.onItemSelected = onItemSelected;
        this.onItemLongPress = onItemLongPress;
        this.recycledPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.x0_2 holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SectionViewHolder sectionHolder = (SectionViewHolder) holder;
        // The item is cast to AdvSection, then the title is set and the inner list resubmitted on
        // every bind, because a recycled row still shows the section it last held.
        Object item = a(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        AdvSection section = (AdvSection) item;
        ((TextView) sectionHolder.binding.titleView).setText(section.title);
        sectionHolder.adapter.submitList(section.items);
    }

    @Override
    public final androidx.recyclerview.widget.x0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_section, parent, false);
        // i holds the child ID currently being looked up and is updated before each lookup. When a
        // view is missing, the NullPointerException thrown below names the resource of the lookup
        // that failed.
        int i = 2131428414;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131428414);
        if (recyclerView != null) {
            i = 2131428783;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131428783);
            if (textView != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                SectionBinding binding = new SectionBinding(linearLayout, recyclerView, textView, 2);
                // Rows share one pool so their poster views can be reused across sections
                recyclerView.setRecycledViewPool(recycledPool);
                parent.getContext();
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the false argument keeps
                // the layout unreversed, so posters run left to right.
                recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), 0, false));
                // Keeps up to six scrolled-off poster views per row ready for reuse without
                // rebinding, in addition to the shared pool.
                recyclerView.setItemViewCacheSize(6);
                // The row list itself is not a focus target.
                recyclerView.setFocusable(false);
                return new SectionViewHolder(this, binding);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
