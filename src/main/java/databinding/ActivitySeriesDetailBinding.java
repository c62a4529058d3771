/*
 * Builds a holder for the series detail screen's views. inflate creates the layout and passes its
 * root to bind, which finds twenty required views in order and hands them to the private
 * constructor. The constructor adds three more references of its own: the season chips, found
 * inside the chipGroup scroll view, the poster alias and the detail container. Nothing but final
 * view references is kept, so the holder is only valid for as long as the view tree it was bound
 * to.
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
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.beltaro.tv.R;
import com.google.android.material.button.MaterialButton;

/**
 * The series detail screen's views (layout activity_series_detail), looked up by id; a missing view
 * throws "Missing required view with ID".
 */
public final class ActivitySeriesDetailBinding {
    /**
     * Private and reached through getRoot; it is the exact view passed to bind, cast to
     * FrameLayout.
     */
    private final FrameLayout rootView;
    public final ImageView backdropView;
    public final ImageButton btnBack;
    public final MaterialButton btnTrailer;
    public final LinearLayout castLayout;
    public final HorizontalScrollView castScroll;
    /**
     * This is the HorizontalScrollView registered under chipGroup, not a chip group; the chips
     * themselves are reached through chipGroupSeasons.
     */
    public final HorizontalScrollView chipGroup;
    /** The season chips inside chipGroup, as EpisodeListLoader fills them. */
    public final com.google.android.material.chip.ChipGroup chipGroupSeasons;
    /**
     * Only the reference is held; the binding sets no adapter or layout manager on the list.
     */
    public final RecyclerView episodeList;
    public final MaterialButton favoriteButton;
    public final TextView headerText;
    public final MaterialButton infoButton;
    public final ImageView logoView;
    public final LinearLayout metaRow;
    public final TextView metaText;
    public final MaterialButton playButton;
    public final ProgressBar progressBar;
    public final TextView ratingText;
    public final TextView runtimeText;
    public final ScrollView scrollView;
    public final MaterialButton shareButton;
    public final TextView tvTitle;
    /** The poster (logoView) under the name the D-pad wiring reads. */
    public final ImageView posterView;
    /** The details above the backdrop, shown or hidden as one. */
    public final ConstraintLayout detailContent;

    /**
     * Called only from bind, after all twenty required views were found non-null; the root that
     * bind received becomes rootView.
     */
    private ActivitySeriesDetailBinding(FrameLayout root, ImageView backdropView, ImageButton btnBack, MaterialButton btnTrailer, LinearLayout castLayout, HorizontalScrollView castScroll, HorizontalScrollView chipGroup, RecyclerView episodeList, MaterialButton favoriteButton, TextView headerText, MaterialButton infoButton, ImageView logoView, LinearLayout metaRow, TextView metaText, MaterialButton playButton, ProgressBar progressBar, TextView ratingText, TextView runtimeText, ScrollView scrollView, MaterialButton shareButton, TextView tvTitle) {
        this.rootView = root;
        this.backdropView = backdropView;
        this.btnBack = btnBack;
        this.btnTrailer = btnTrailer;
        this.castLayout = castLayout;
        this.castScroll = castScroll;
        this.chipGroup = chipGroup;
        // The search covers only chipGroup's own subtree, so a chipGroupSeasons view placed
        // elsewhere in the layout is not found; a miss stores null rather than throwing.
        this.chipGroupSeasons = chipGroup.findViewById(R.id.chipGroupSeasons);
        this.episodeList = episodeList;
        this.favoriteButton = favoriteButton;
        this.headerText = headerText;
        this.infoButton = infoButton;
        this.logoView = logoView;
        this.metaRow = metaRow;
        this.metaText = metaText;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.ratingText = ratingText;
        this.runtimeText = runtimeText;
        this.scrollView = scrollView;
        this.shareButton = shareButton;
        this.tvTitle = tvTitle;
        // posterView and logoView hold one reference, so the same ImageView receives whatever is
        // set through either name.
        this.posterView = logoView;
        // Unchecked lookup over the whole root; findViewById returns null when the id is absent,
        // and that null is kept.
        this.detailContent = root.findViewById(R.id.detailContent);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from a parent and is returned
     * detached.
     */
    public static ActivitySeriesDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySeriesDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView lets parent supply layout
        // params while the returned view is always the layout's root; attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Tries twenty ids in a fixed order; id always holds the one last tried, so a null lookup
     * skips every remaining step and lands on the throw naming it. Example: backdropView, btnBack
     * and btnTrailer are found and castLayout is null, so id is R.id.castLayout and the message
     * ends with that resource's name; later ids such as episodeList are never tried. A view of
     * another type under one of these ids throws ClassCastException at its assignment instead.
     */
    public static ActivitySeriesDetailBinding bind(View rootView) {
        int id = R.id.backdropView;
        ImageView backdropView = rootView.findViewById(id);
        if (backdropView != null) {
            id = R.id.btnBack;
            ImageButton btnBack = rootView.findViewById(id);
            if (btnBack != null) {
                id = R.id.btnTrailer;
                MaterialButton btnTrailer = rootView.findViewById(id);
                if (btnTrailer != null) {
                    id = R.id.castLayout;
                    LinearLayout castLayout = rootView.findViewById(id);
                    if (castLayout != null) {
                        id = R.id.castScroll;
                        HorizontalScrollView castScroll = rootView.findViewById(id);
                        if (castScroll != null) {
                            id = R.id.chipGroup;
                            // Fetched as a HorizontalScrollView; the season chips are looked up
                            // inside it later by the constructor, not here, so their absence does
                            // not stop binding.
                            HorizontalScrollView chipGroup = rootView.findViewById(id);
                            if (chipGroup != null) {
                                id = R.id.episodeList;
                                // episodeList must be a RecyclerView or a subclass; a view of
                                // another type under this id fails at this assignment rather than
                                // at the throw below.
                                RecyclerView episodeList = rootView.findViewById(id);
                                if (episodeList != null) {
                                    id = R.id.favoriteButton;
                                    MaterialButton favoriteButton = rootView.findViewById(id);
                                    if (favoriteButton != null) {
                                        id = R.id.headerText;
                                        TextView headerText = rootView.findViewById(id);
                                        if (headerText != null) {
                                            id = R.id.infoButton;
                                            MaterialButton infoButton = rootView.findViewById(id);
                                            if (infoButton != null) {
                                                id = R.id.logoView;
                                                ImageView logoView = rootView.findViewById(id);
                                                if (logoView != null) {
                                                    id = R.id.metaRow;
                                                    LinearLayout metaRow = rootView.findViewById(id);
                                                    if (metaRow != null) {
                                                        id = R.id.metaText;
                                                        TextView metaText = rootView.findViewById(id);
                                                        if (metaText != null) {
                                                            id = R.id.playButton;
                                                            MaterialButton playButton = rootView.findViewById(id);
                                                            if (playButton != null) {
                                                                id = R.id.progressBar;
                                                                // The progress bar is required like the others,
                                                                // although nothing in this class changes its
                                                                // visibility or value.
                                                                ProgressBar progressBar = rootView.findViewById(id);
                                                                if (progressBar != null) {
                                                                    id = R.id.ratingText;
                                                                    TextView ratingText = rootView.findViewById(id);
                                                                    if (ratingText != null) {
                                                                        id = R.id.runtimeText;
                                                                        TextView runtimeText = rootView.findViewById(id);
                                                                        if (runtimeText != null) {
                                                                            id = R.id.scrollView;
                                                                            // The vertical ScrollView is required; it is a
                                                                            // separate lookup from castScroll and chipGroup,
                                                                            // which are horizontal scroll views.
                                                                            ScrollView scrollView = rootView.findViewById(id);
                                                                            if (scrollView != null) {
                                                                                id = R.id.shareButton;
                                                                                MaterialButton shareButton = rootView.findViewById(id);
                                                                                if (shareButton != null) {
                                                                                    id = R.id.tvTitle;
                                                                                    TextView tvTitle = rootView.findViewById(id);
                                                                                    if (tvTitle != null) {
                                                                                        // The cast requires rootView to be a FrameLayout;
                                                                                        // any other root type throws ClassCastException here
                                                                                        // even when every view was found.
                                                                                        return new ActivitySeriesDetailBinding((FrameLayout) rootView, backdropView, btnBack, btnTrailer, castLayout, castScroll, chipGroup, episodeList, favoriteButton, headerText, infoButton, logoView, metaRow, metaText, playButton, progressBar, ratingText, runtimeText, scrollView, shareButton, tvTitle);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the id's full name in
        // package:type/entry form, so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
