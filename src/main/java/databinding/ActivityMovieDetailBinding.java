/*
 * Builds a holder for the movie detail screen's views. inflate creates the layout and passes its
 * root to bind, which finds each required view and hands them to the private constructor; the
 * constructor then fills the remaining fields. Several public fields are second names for the same
 * view objects, so a change made through either name lands on one widget. The holder keeps nothing
 * but these final references, and getRoot returns the view that bind was given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.beltaro.tv.R;
import com.google.android.material.button.MaterialButton;

/**
 * The movie detail screen's views (layout activity_movie_detail), looked up by id; a missing view throws
 * "Missing required view with ID".
 */
public final class ActivityMovieDetailBinding {
    /**
     * Kept private and exposed through getRoot; it is the exact view passed to bind, cast to
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final ImageButton btnBack;
    public final MaterialButton btnDownload;
    public final MaterialButton btnFavorite;
    public final MaterialButton btnPlay;
    public final MaterialButton btnResume;
    public final MaterialButton btnTrailer;
    public final LinearLayout genreContainer;
    public final HorizontalScrollView genreScroll;
    public final ImageView ivBackdrop;
    public final ImageView ivPoster;
    public final TextView tvPlot;
    public final TextView tvRating;
    public final TextView tvTitle;
    /** The same views under the names the detail parts (ui.movies.detail) read. */
    public final TextView countView;
    public final TextView statusView;
    public final LinearLayout contentLayout;
    public final View overlayView;
    /**
     * primaryButton is the same object as btnResume, and subtitleView, though typed as a
     * MaterialButton, is btnPlay.
     */
    public final MaterialButton primaryButton;
    public final MaterialButton subtitleView;
    /** Year, runtime and country row; cast and director, each with its caption. */
    public final TextView infoView;
    public final TextView valueView;
    public final TextView labelView;
    public final TextView summaryView;
    public final TextView detailView;
    /** The details around the poster and buttons, shown or hidden as one. */
    public final ConstraintLayout detailContent;

    /**
     * Called only from bind, after all thirteen required views were found non-null; the root that
     * bind received becomes rootView.
     */
    private ActivityMovieDetailBinding(FrameLayout root, ImageButton btnBack, MaterialButton btnDownload, MaterialButton btnFavorite, MaterialButton btnPlay, MaterialButton btnResume, MaterialButton btnTrailer, LinearLayout genreContainer, HorizontalScrollView genreScroll, ImageView ivBackdrop, ImageView ivPoster, TextView tvPlot, TextView tvRating, TextView tvTitle) {
        this.rootView = root;
        this.btnBack = btnBack;
        this.btnDownload = btnDownload;
        this.btnFavorite = btnFavorite;
        this.btnPlay = btnPlay;
        this.btnResume = btnResume;
        this.btnTrailer = btnTrailer;
        this.genreContainer = genreContainer;
        this.genreScroll = genreScroll;
        this.ivBackdrop = ivBackdrop;
        this.ivPoster = ivPoster;
        this.tvPlot = tvPlot;
        this.tvRating = tvRating;
        this.tvTitle = tvTitle;
        // These six assignments copy references, so they do no lookups and can never disagree with
        // the fields they alias.
        this.countView = tvPlot;
        this.statusView = tvRating;
        this.contentLayout = genreContainer;
        this.overlayView = genreScroll;
        this.primaryButton = btnResume;
        this.subtitleView = btnPlay;
        // Unlike bind's chain, the six lookups here are unchecked: findViewById returns null for
        // an id it does not find under root, and that null is stored in the field without any
        // error.
        this.infoView = root.findViewById(R.id.tvInfo);
        this.valueView = root.findViewById(R.id.tvCastLabel);
        this.labelView = root.findViewById(R.id.tvCast);
        this.summaryView = root.findViewById(R.id.tvDirectorLabel);
        this.detailView = root.findViewById(R.id.tvDirector);
        this.detailContent = root.findViewById(R.id.detailContent);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a parent and is returned
     * detached.
     */
    public static ActivityMovieDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMovieDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView lets parent supply layout
        // params while the returned view is always the layout's own root rather than the parent;
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries thirteen ids in a fixed order, and id always holds the one last tried, so a null
     * lookup falls out of the nesting to the throw naming that id. Example: btnBack and
     * btnDownload are found, btnFavorite is null, so id is R.id.btnFavorite and the message ends
     * with that resource's name. A view of another type under one of these ids throws
     * ClassCastException at its assignment instead.
     */
    public static ActivityMovieDetailBinding bind(View rootView) {
        int id = R.id.btnBack;
        ImageButton btnBack = rootView.findViewById(id);
        if (btnBack != null) {
            id = R.id.btnDownload;
            MaterialButton btnDownload = rootView.findViewById(id);
            if (btnDownload != null) {
                id = R.id.btnFavorite;
                MaterialButton btnFavorite = rootView.findViewById(id);
                if (btnFavorite != null) {
                    id = R.id.btnPlay;
                    MaterialButton btnPlay = rootView.findViewById(id);
                    if (btnPlay != null) {
                        id = R.id.btnResume;
                        MaterialButton btnResume = rootView.findViewById(id);
                        if (btnResume != null) {
                            id = R.id.btnTrailer;
                            MaterialButton btnTrailer = rootView.findViewById(id);
                            if (btnTrailer != null) {
                                id = R.id.genreContainer;
                                LinearLayout genreContainer = rootView.findViewById(id);
                                if (genreContainer != null) {
                                    id = R.id.genreScroll;
                                    HorizontalScrollView genreScroll = rootView.findViewById(id);
                                    if (genreScroll != null) {
                                        id = R.id.ivBackdrop;
                                        ImageView ivBackdrop = rootView.findViewById(id);
                                        if (ivBackdrop != null) {
                                            id = R.id.ivPoster;
                                            ImageView ivPoster = rootView.findViewById(id);
                                            if (ivPoster != null) {
                                                id = R.id.tvPlot;
                                                TextView tvPlot = rootView.findViewById(id);
                                                if (tvPlot != null) {
                                                    id = R.id.tvRating;
                                                    TextView tvRating = rootView.findViewById(id);
                                                    if (tvRating != null) {
                                                        id = R.id.tvTitle;
                                                        TextView tvTitle = rootView.findViewById(id);
                                                        if (tvTitle != null) {
                                                            // The cast requires rootView to be a FrameLayout;
                                                            // any other root type throws ClassCastException here
                                                            // even when every view was found.
                                                            return new ActivityMovieDetailBinding((FrameLayout) rootView, btnBack, btnDownload, btnFavorite, btnPlay, btnResume, btnTrailer, genreContainer, genreScroll, ivBackdrop, ivPoster, tvPlot, tvRating, tvTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the id's full name in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
