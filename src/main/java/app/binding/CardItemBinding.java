package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of one MediaListAdapter card: the watch history row (item_watch_history) or the playlist
 * card (item_catalogue_card). The shared slots hold a different view kind per layout, so callers
 * cast card, titleView, badgeView, auxView and actionView to what their layout holds.
 */
public final class CardItemBinding {
    public final View card;
    public final ImageView icon;
    public final View actionView;
    public final View auxView;
    public final View titleView;
    public final View badgeView;
    public final TextView detailText;
    public final TextView metaText;

    /** item_watch_history: action button, thumbnail, progress, title, subtitle, type badge, meta. */
    public CardItemBinding(MaterialCardView card, ImageButton actionButton, ImageView thumb, ProgressBar progress,
            TextView title, TextView subtitle, TextView badge, TextView meta) {
        this.card = card;
        this.actionView = actionButton;
        this.icon = thumb;
        this.auxView = progress;
        this.titleView = title;
        this.detailText = subtitle;
        this.badgeView = badge;
        this.metaText = meta;
    }

    /** item_catalogue_card: icon, type badge, name, server line, active marker, last used, expiry. */
    public CardItemBinding(MaterialCardView card, ImageView icon, TextView badge, TextView name, TextView server,
            TextView activeMarker, TextView lastUsed, TextView expiry) {
        this.card = card;
        this.icon = icon;
        this.badgeView = badge;
        this.auxView = name;
        this.titleView = server;
        this.metaText = activeMarker;
        this.actionView = lastUsed;
        this.detailText = expiry;
    }
}
