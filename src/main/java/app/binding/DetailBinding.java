/*
 * Holds the views of a detail screen as public final fields, one per view and with no second
 * names. These cover the backdrop and poster, the action buttons, the genre chips, the cast and
 * episode sections, and the title, year, rating, runtime and overview texts. Callers read the
 * fields directly; nothing here looks views up or changes them.
 */
package app.binding;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

public final class DetailBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView backdropImage;
    public final MaterialButton backButton;
    public final MaterialButton favoriteButton;
    public final MaterialButton shareButton;
    public final MaterialButton subtitleButton;
    public final MaterialButton trailerButton;
    public final ChipGroup genreChips;
    public final LinearLayout castLayout;
    public final HorizontalScrollView genreScroll;
    public final ImageView heroOverlay;
    public final ImageView posterImage;
    public final ProgressBar loadingSpinner;
    public final LinearLayout episodeLayout;
    public final RecyclerView episodeList;
    public final NestedScrollView contentScroll;
    public final TextView titleText;
    public final TextView yearText;
    public final TextView ratingText;
    public final TextView runtimeText;
    public final TextView overviewText;

    /**
     * Assigns each argument to the field of the same name and does nothing else: no lookup, no
     * null check, no copy. The caller must already have found every view, and a null argument
     * simply yields a null field. Several parameters share a type: five MaterialButtons, five
     * TextViews, three ImageViews and two LinearLayouts. Passing two of them in the wrong order
     * still compiles but binds the wrong view.
     */
    public DetailBinding(
            ConstraintLayout rootLayout,
            ImageView backdropImage,
            MaterialButton backButton,
            MaterialButton favoriteButton,
            MaterialButton shareButton,
            MaterialButton subtitleButton,
            MaterialButton trailerButton,
            ChipGroup genreChips,
            LinearLayout castLayout,
            HorizontalScrollView genreScroll,
            ImageView heroOverlay,
            ImageView posterImage,
            ProgressBar loadingSpinner,
            LinearLayout episodeLayout,
            RecyclerView episodeList,
            NestedScrollView contentScroll,
            TextView titleText,
            TextView yearText,
            TextView ratingText,
            TextView runtimeText,
            TextView overviewText) {
        this.rootLayout = rootLayout;
        this.backdropImage = backdropImage;
        this.backButton = backButton;
        this.favoriteButton = favoriteButton;
        this.shareButton = shareButton;
        this.subtitleButton = subtitleButton;
        this.trailerButton = trailerButton;
        this.genreChips = genreChips;
        this.castLayout = castLayout;
        this.genreScroll = genreScroll;
        this.heroOverlay = heroOverlay;
        this.posterImage = posterImage;
        this.loadingSpinner = loadingSpinner;
        this.episodeLayout = episodeLayout;
        this.episodeList = episodeList;
        this.contentScroll = contentScroll;
        this.titleText = titleText;
        this.yearText = yearText;
        this.ratingText = ratingText;
        this.runtimeText = runtimeText;
        this.overviewText = overviewText;
    }
}
