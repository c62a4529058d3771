/*
 * One click listener class serves five kinds of click, and kind decides what the three untyped
 * fields hold and how they are cast. Kinds 0, 2, 3 and the default move a selection: they read the
 * old position, store the holder's current position, redraw both rows and then call the adapter's
 * callback. Kind 1 handles a programme cell in the guide fragment.
 */
package app.advanced;

import android.view.View;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;

import tv.BaseInsertAdapter;
import app.ui.handlers.CategoryAdapter;
import app.ui.handlers.CategoryViewHolder;
import app.ui.handlers.HeaderViewHolder;
import app.ui.handlers.LabelViewHolder;
import app.ui.handlers.SelectablePlaylistAdapter;

import java.util.Objects;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemClickListener(Object first, Object second, Object third, int id) {
        this.kind = id;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) { switch (kind) {
        case 0: { CategoryTabViewHolder holder = (CategoryTabViewHolder) this.first;
        int position = holder.getBindingAdapterPosition();
        // -1 (NO_POSITION) means the holder is no longer bound to a row, so the click is dropped.
        if (position != -1) {
            CategoryTabAdapter adapter = (CategoryTabAdapter) this.second;
            int prev = adapter.selectedPosition;
            // Rows are redrawn only when the selection moves, but the listener is called on every
            // click, including a repeated click on the selected tab.
            if (position != prev) {
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(prev);
                adapter.notifyItemChanged(position);
            }
            adapter.listener.invoke(position, ((AdvCategoryRow) this.third).label);
        }
        break; }
        case 1: { AdvancedGuideFragment fragment = (AdvancedGuideFragment) this.first;
        boolean tv = BaseInsertAdapter.isTv(fragment.requireContext());
        CachedChannel channel = (CachedChannel) this.second;
        CachedEpgProgram program = (CachedEpgProgram) this.third;
        // On a TV every click opens the programme. Elsewhere the first click only selects it, and
        // a second click on the same programme key opens it.
        if (tv || Objects.equals(fragment.selectedKey, AdvancedGuideFragment.buildProgramKey(channel, program))) {
            fragment.onProgramSelected(channel, program);
        } else {
            fragment.showSelection(channel, program);
        }
        break; }
        case 2: { CategoryAdapter adapter = (CategoryAdapter) this.first;
        int prev = adapter.selectedPosition;
        // The new position is stored as returned, and the old and new rows are both redrawn even
        // when they are the same row.
        adapter.selectedPosition = ((CategoryViewHolder) this.second).getBindingAdapterPosition();
        adapter.notifyItemChanged(prev);
        adapter.notifyItemChanged(adapter.selectedPosition);
        Category category = (Category) this.third;
        // A null category throws NullPointerException here, before the callback runs.
        Objects.requireNonNull(category);
        adapter.onCategoryClick.invoke(category);
        break; }
        case 3: { SelectablePlaylistAdapter adapter = (SelectablePlaylistAdapter) this.first;
        int prev = adapter.getSelectedPosition();
        adapter.setSelectedPosition(((HeaderViewHolder) this.second).getBindingAdapterPosition());
        adapter.notifyItemChanged(prev);
        adapter.notifyItemChanged(adapter.getSelectedPosition());
        Integer position = adapter.getSelectedPosition();
        String label = (String) this.third;
        Objects.requireNonNull(label);
        adapter.onItemClick.invoke(position, label);
        break; }
        // Works like kind 3 but for a label row holder; the position is boxed to Integer for the
        // two-argument callback.
        default: { SelectablePlaylistAdapter adapter = (SelectablePlaylistAdapter) this.first;
        int prev = adapter.getSelectedPosition();
        adapter.setSelectedPosition(((LabelViewHolder) this.second).getBindingAdapterPosition());
        adapter.notifyItemChanged(prev);
        adapter.notifyItemChanged(adapter.getSelectedPosition());
        Integer position = adapter.getSelectedPosition();
        String label = (String) this.third;
        Objects.requireNonNull(label);
        adapter.onItemClick.invoke(position, label);
        break; }
    } }
}
