/*
 * Holds the views of one episode row so the adapter can bind data without looking views up again.
 * Each child is found once in the constructor and stored in a final field.
 */
package app.seriesdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeViewHolder extends x0_2 {
    public final View container;
    public final ImageView posterView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final RatingBar ratingBar;
    public final ProgressBar progressBar;
    public final MaterialButton actionButton;

    public EpisodeViewHolder(View view) {
        super(view);

        // Every lookup is checked for null, so a row layout missing any of these ids fails while
        // the holder is being built, not later when it is bound.
        View findViewById = view.findViewById(2131428025);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        // Each cast throws ClassCastException if the view under that id has a different type.
        this.posterView = (ImageView) findViewById;

        View findViewById2 = view.findViewById(2131428701);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;

        View findViewById3 = view.findViewById(2131428700);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;

        View findViewById4 = view.findViewById(2131428699);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.ratingBar = (RatingBar) findViewById4;

        View findViewById5 = view.findViewById(2131428358);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.progressBar = (ProgressBar) findViewById5;

        View findViewById6 = view.findViewById(2131428827);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        // The container is kept as a plain View because only View methods are needed on it.
        this.container = findViewById6;

        View findViewById7 = view.findViewById(2131427535);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.actionButton = (MaterialButton) findViewById7;
    }
}
