/*
 * Holds the card binding for one episode row and uses the binding's root card as the RecyclerView
 * item view.
 */
package app.player.tasks;

import androidx.recyclerview.widget.x0_2;

import bindings.CategoryTabBinding;

import com.google.android.material.card.MaterialCardView;

public final class EpisodeViewHolder extends x0_2 {
    public final CategoryTabBinding binding;

    public EpisodeViewHolder(CategoryTabBinding tabBinding) {
        super((MaterialCardView) tabBinding.root);
        this.binding = tabBinding;
    }
}
