package app.advanced;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.common.CategoryTabBinding;

/**
 * Keeps the adapter next to the binding, so the tab's click listener can change the adapter's
 * selection.
 */
public final class CategoryTabViewHolder extends RecyclerView.ViewHolder {

    public final CategoryTabAdapter adapter;

    public final CategoryTabBinding binding;

    public CategoryTabViewHolder(CategoryTabAdapter adapter, CategoryTabBinding categoryTabBinding) {
        super((LinearLayout) categoryTabBinding.root);
        this.adapter = adapter;
        this.binding = categoryTabBinding;
    }
}
