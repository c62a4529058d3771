/*
 * Holds the nine view references of one recording card. It stores only what its caller passes and
 * does no lookup or checks of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** Views of one recording card (item_playlist_card) in the recordings list. */
public final class HomeSection {
    public final MaterialCardView root;
    public final MaterialButton shareButton;
    public final MaterialButton deleteButton;
    public final ImageView thumbnail;
    public final ImageView badge;
    /**
     * Declared as View although the constructor only accepts a MaterialCardView, so card-specific
     * calls need a cast.
     */
    public final View card;
    public final TextView fileName;
    public final TextView details;
    public final TextView duration;

    /**
     * Every argument is stored unchanged, and none is checked for null.
     */
    public HomeSection(MaterialCardView root, MaterialButton shareButton, MaterialButton deleteButton,
            ImageView thumbnail, ImageView badge, MaterialCardView card, TextView fileName, TextView details,
            TextView duration) {
        this.root = root;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.card = card;
        this.fileName = fileName;
        this.details = details;
        this.duration = duration;
    }
}
