package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Binding for a poster card of the advanced screens (layout item_adv_poster). PosterAdapter looks
 * the views up itself; the progress fill is the first child of the progress container.
 */
public final class PosterBinding {
    public final FrameLayout root;
    public final ImageView ivPoster;
    public final CardView cardView;
    public final FrameLayout progressContainer;
    public final View progressFill;
    public final TextView tvTitle;
    public final TextView tvRatingBadge;
    public final View focusIndicator;
    public final View focusOverlay;

    public PosterBinding(FrameLayout root, ImageView ivPoster, CardView cardView, FrameLayout progressContainer,
            TextView tvTitle, TextView tvRatingBadge, View focusIndicator, View focusOverlay) {
        this.root = root;
        this.ivPoster = ivPoster;
        this.cardView = cardView;
        this.progressContainer = progressContainer;
        this.progressFill = progressContainer.getChildAt(0);
        this.tvTitle = tvTitle;
        this.tvRatingBadge = tvRatingBadge;
        this.focusIndicator = focusIndicator;
        this.focusOverlay = focusOverlay;
    }
}
