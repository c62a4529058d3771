/*
 * Holds a card item's binding and the adapter passed at creation; the binding's card view is
 * passed to the superclass as the holder's root view.
 */
package app.ui.handlers;

import androidx.recyclerview.widget.x0_2;

import com.google.android.material.card.MaterialCardView;

import app.adapter.MediaListAdapter;
import app.binding.CardItemBinding;

public final class CardViewHolder extends x0_2 {
    public final CardItemBinding binding;
    public final MediaListAdapter presenter;

    public CardViewHolder(MediaListAdapter homeAdapter, CardItemBinding binding) {
        super((MaterialCardView) binding.card);
        this.presenter = homeAdapter;
        this.binding = binding;
    }
}
