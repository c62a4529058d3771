/*
 * Row holder for MovieAdapter that looks up the poster, title, genre, detail, progress bar and
 * now-playing views once, at construction. Binding code then reads these fields instead of
 * searching the view tree. Every lookup is checked for null, so the row layout must contain all
 * six ids or construction throws.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;

import kotlin.jvm.internal.Intrinsics;

public final class SeriesViewHolder extends RecyclerView.ViewHolder {
    /**
     * The owning adapter, kept so the holder can refer back to it.
     */
    public final MovieAdapter adapter;
    public final TextView detail;
    public final TextView genre;
    public final ImageView poster;
    public final ProgressBar progress;
    public final TextView title;
    public final View nowPlayingIndicator;
    /** The marker over a favourite movie (tv_now_playing) and the second text line (tv_genre), as MovieAdapter names them. */
    public final View overlay;
    public final TextView subtitle;

    public SeriesViewHolder(MovieAdapter movieAdapter, View view) {
        super(view);
        this.adapter = movieAdapter;
        // checkNotNullExpressionValue throws, labelled "findViewById(...)", when an id is absent
        // from the inflated row.
        View findViewById = view.findViewById(R.id.iv_poster);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.poster = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.title = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_genre);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.genre = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_detail);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.detail = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.progress_bar);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.progress = (ProgressBar) findViewById5;
        View findViewById6 = view.findViewById(R.id.tv_now_playing);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        // nowPlayingIndicator and overlay hold the same view, so a change made through either
        // field shows on both.
        this.nowPlayingIndicator = findViewById6;
        this.overlay = findViewById6;
        // subtitle is the same TextView as genre, not a separate view.
        this.subtitle = this.genre;
    }
}
