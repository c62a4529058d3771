/*
 * Shows categories as rows, in a compact or a full layout fixed at construction, and marks the row
 * at selectedPosition as selected. Binding fills text and colours from the Category, then attaches
 * a click listener and, only where the matching callback was given, focus and key listeners, each
 * built with this adapter, the holder and the row's data. Row changes are diffed by
 * ListDiffCallback, so callers submit new lists rather than editing rows in place.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.data.model.Category;

import java.util.List;

import app.advanced.ListDiffCallback;
import app.advanced.DpadKeyListener;
import app.advanced.FocusChangeListener;
import app.advanced.ItemClickListener;
import tv.BaseInsertAdapter;
import app.playlist.TitleFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends ListAdapter {
    /**
     * Index of the highlighted row; assigning it rebinds nothing by itself, so callers must notify
     * both the old and new positions, as PairRefreshRunnable does.
     */
    public int selectedPosition;
    // Set with the channel list's safe mode by the live screen (LiveTvStateCollector.kt).
    public boolean safeMode;
    public final kotlin.jvm.functions.Function1 onCategoryClick;
    /**
     * Chooses the item layout in onCreateViewHolder and, through the holder's own flag, the branch
     * taken in onBindViewHolder.
     */
    public final boolean compact;
    /**
     * Optional; when null, rows get no focus listener.
     */
    public final kotlin.jvm.functions.Function1 onCategoryFocus;
    /**
     * Optional; when null, rows get no key listener.
     */
    public final kotlin.jvm.functions.Function1 onCategoryKey;

    public CategoryAdapter(kotlin.jvm.functions.Function1 onCategoryClick, boolean compact, kotlin.jvm.functions.Function1 onCategoryFocus, kotlin.jvm.functions.Function1 onCategoryKey) {
        super(new ListDiffCallback(8));
        this.onCategoryClick = onCategoryClick;
        this.compact = compact;
        this.onCategoryFocus = onCategoryFocus;
        this.onCategoryKey = onCategoryKey;
    }

    // DpadKeyListener reads the focused row's category.
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(categoryViewHolder, "holder");
        Category category = (Category) getItem(position);
        // Selection is by position, so after a new list is submitted the highlight stays at the
        // same index even if a different category now sits there.
        boolean selected = position == this.selectedPosition;
        Intrinsics.checkNotNull(category);
        Context context = categoryViewHolder.itemView.getContext();
        if (categoryViewHolder.compact) {
            categoryViewHolder.nameView.setText(category.getName());
            // Compact rows always show the count inline after a middle dot, e.g. a count of 12
            // shows "· 12" and a count of 0 shows "· 0".
            categoryViewHolder.countView.setText("· " + category.getChannelCount());
            categoryViewHolder.itemView.setSelected(selected);
            categoryViewHolder.nameView.setTextColor(context.getColor(selected ? 2131100549 : 2131100550));
            int color = !selected ? context.getColor(2131100552) : context.getColor(2131100549);
            categoryViewHolder.countView.setTextColor(color);
        } else {
            int color = context.getColor(selected ? 2131100513 : 2131100554);
            List list = TitleFormatter.QUALITY_TAGS;
            categoryViewHolder.nameView.setText(TitleFormatter.buildTitleSpan(color, category.getName()));
            int channelCount = category.getChannelCount();
            // Full rows hide the count when it is zero or negative instead of showing 0;
            // visibility 0 is VISIBLE and 8 is GONE.
            if (channelCount > 0) {
                categoryViewHolder.countView.setText(String.valueOf(channelCount));
                categoryViewHolder.countView.setVisibility(0);
            } else {
                categoryViewHolder.countView.setVisibility(8);
            }
            categoryViewHolder.itemView.setSelected(selected);
            categoryViewHolder.nameView.setTextColor(context.getColor(2131100550));
            View view = categoryViewHolder.indicatorView;
            // indicatorView is looked up without a check in the holder, so layouts lacking it
            // simply skip this step.
            if (view != null) {
                view.setVisibility(selected ? 0 : 8);
            }
        }
        // Listeners are replaced on every bind because holders are reused; each captures the
        // current category and would otherwise act on the row's previous one.
        categoryViewHolder.itemView.setOnClickListener(new ItemClickListener(this, categoryViewHolder, category, 2));
        if (this.onCategoryFocus != null) {
            categoryViewHolder.itemView.setOnFocusChangeListener(new FocusChangeListener(this, categoryViewHolder, category, 2));
        }
        if (this.onCategoryKey != null) {
            categoryViewHolder.itemView.setOnKeyListener(new DpadKeyListener(categoryViewHolder, this, 1));
        }
        Context context2 = categoryViewHolder.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // Rows take focus in touch mode only on TV, so on a phone the first tap clicks the row
        // instead of just focusing it.
        boolean isTv = BaseInsertAdapter.isTv(context2);
        categoryViewHolder.itemView.setFocusable(true);
        categoryViewHolder.itemView.setFocusableInTouchMode(isTv);
        View itemView = categoryViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        itemView.setFocusableInTouchMode(isTv);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Both layouts must contain the views CategoryViewHolder looks up, or holder creation
        // fails.
        int layoutId = this.compact ? 2131624042 : 2131624041;
        from = LayoutInflater.from(viewGroup.getContext());
        View inflate = from.inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new CategoryViewHolder(inflate, this.compact);
    }
}
