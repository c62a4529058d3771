package bindings;

import android.view.View;

/**
 * Views of one card row (layout item_player_episode in the player's episodes panel): the card,
 * its cover, title and badge. The fields are plain Views; the adapter casts them to the types the
 * layout gives them.
 */
public final class CategoryTabBinding {
    public final View root;
    public final View card;
    public final View cover;
    public final View title;
    public final View badge;

    public CategoryTabBinding(View root, View card, View cover, View title, View badge) {
        this.root = root;
        this.card = card;
        this.cover = cover;
        this.title = title;
        this.badge = badge;
    }
}
