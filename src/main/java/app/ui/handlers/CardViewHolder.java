package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import databinding.ItemCardBinding;
import home.HomeAdapter;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ItemCardBinding binding;
    public final HomeAdapter presenter;

    public CardViewHolder(HomeAdapter homeAdapter, ItemCardBinding binding) {
        // The binding's card view is the item root. The binding and presenter stay with the
        // holder.
        super((MaterialCardView) binding.card);
        this.presenter = homeAdapter;
        this.binding = binding;
    }
}
