/*
 * Holds one watch history row: the binding's card view becomes the item view, while the adapter
 * and binding stay on public fields.
 */
package app.adapter;

import androidx.recyclerview.widget.x0_2;

import app.binding.CardItemBinding;

/** A watch history row of MediaListAdapter. */
public final class WatchHistoryViewHolder extends x0_2 {
    public final MediaListAdapter adapter;
    public final CardItemBinding binding;

    public WatchHistoryViewHolder(MediaListAdapter adapter, CardItemBinding binding) {
        super(binding.card);
        this.adapter = adapter;
        this.binding = binding;
    }
}
