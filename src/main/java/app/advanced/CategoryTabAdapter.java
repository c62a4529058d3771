/*
 * Shows category rows as tabs, each with a label, a count and an indicator, and tracks one
 * selected position. The list is diffed by label through the shared diff callback. Binding styles
 * the selected tab differently. It also attaches a click listener that moves the selection and
 * reports the clicked position and label to the function given at construction.
 */
package app.advanced;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CategoryTabBinding;
import kotlin.jvm.functions.Function2;
import app.tv.helpers.TvUtils;

public final class CategoryTabAdapter extends ListAdapter {

    /**
     * Kind 0 compares category rows: they are the same item when their labels match, and have the
     * same contents when the rows are equal.
     */
    public static final ListDiffCallback DIFF_CALLBACK = new ListDiffCallback(0);

    /**
     * Index of the highlighted tab. It starts at 0, so the first tab is selected until a click
     * changes it; ItemClickListener updates it and redraws the old and new rows.
     */
    public int selectedPosition;

    /**
     * Receives the clicked position and label on every tab click.
     */
    public final Function2 listener;

    public CategoryTabAdapter(FragmentAction fragmentAction) {
        super(DIFF_CALLBACK);
        this.listener = fragmentAction;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int selected;
        int color;
        CategoryTabViewHolder holder = (CategoryTabViewHolder) viewHolder;
        AdvCategoryRow item = (AdvCategoryRow) getItem(i);
        if (i == this.selectedPosition) {
            selected = 1;
        } else {
            selected = 0;
        }
        // The indicator is VISIBLE (0) only for the selected tab and GONE (8) otherwise, and the
        // label takes one of two colour resources to match.
        CategoryTabBinding binding = holder.binding;
        ((TextView) binding.label).setText(item.label);
        ((TextView) binding.count).setText(String.valueOf(item.count));
        ((View) binding.indicator).setVisibility((selected != 0) ? 0 : 8);
        if (selected != 0) {
            color = 2131100550;
        } else {
            color = 2131100552;
        }
        ((TextView) binding.label).setTextColor(((TextView) binding.label).getContext().getColor(color));
        // The selected flag doubles as the typeface style: 1 is bold, 0 is normal.
        ((TextView) binding.label).setTypeface(null, selected);
        ((LinearLayout) binding.tabContainer).setOnClickListener(new ItemClickListener(holder, holder.adapter, item, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(
                2131624033,
                viewGroup,
                false);
        LinearLayout layout = (LinearLayout) view;

        // Each required view is looked up in turn, and id always holds the one being checked, so
        // the exception below names the first view that is missing.
        int id = 2131428655;
        TextView label = (TextView) TvUtils.findViewByIdDeep(2131428655, view);
        if (label != null) {
            id = 2131428656;
            TextView count = (TextView) TvUtils.findViewByIdDeep(2131428656, view);
            if (count != null) {
                id = 2131428841;
                View indicator = TvUtils.findViewByIdDeep(2131428841, view);
                if (indicator != null) {
                    return new CategoryTabViewHolder(this, new CategoryTabBinding(
                            layout,
                            layout,
                            label,
                            count,
                            indicator));
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
