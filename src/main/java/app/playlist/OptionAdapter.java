/*
 * Shows a list of text options as RecyclerView rows, with an optional selection indicator. Each
 * bind attaches a ClickHandler of type 0. That handler moves selectedIndex to the clicked row,
 * rebinds the changed rows and reports the new index through onSelected.
 */
package app.playlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import tv.BaseInsertAdapter;

public final class OptionAdapter extends RecyclerView.Adapter {
    public final Function1 onSelected;
    /**
     * Index of the selected row, changed directly by ClickHandler. An index outside items matches
     * no row.
     */
    public int selectedIndex;
    public final boolean showIndicator;
    public final CharSequence[] items;

    public OptionAdapter(CharSequence[] items, int selectedIndex, boolean showIndicator, DismissingCallback onSelected) {
        this.items = items;
        this.showIndicator = showIndicator;
        this.onSelected = onSelected;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getItemCount() {
        return this.items.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OptionViewHolder vh = (OptionViewHolder) viewHolder;
        View view = vh.itemView;
        Context context = vh.itemView.getContext();
        // Rows are focusable in touch mode only where BaseInsertAdapter.isTv returns true for the
        // context.
        view.setFocusableInTouchMode(BaseInsertAdapter.isTv(context));
        vh.label.setText(this.items[position]);
        if (this.showIndicator) {
            vh.indicator.setVisibility(0);
            // The selected row gets one background and every other row gets the other.
            vh.indicator.setBackgroundResource(position == this.selectedIndex ? 2131230920 : 2131230919);
        } else {
            vh.indicator.setVisibility(8);
        }
        // A fresh listener is set on each bind, so it holds the holder currently showing this row.
        vh.itemView.setOnClickListener(new ClickHandler(this, vh, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131624058, viewGroup, false);
        return new OptionViewHolder(inflate);
    }
}
