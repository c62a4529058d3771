/*
 * RecyclerView adapter for a rail of poster cards; it diffs submitted AdvPoster lists with a
 * shared callback. onCreateViewHolder inflates the card views and binds them. onBindViewHolder
 * fills the title, rating badge, fallback colour, scale mode, resume progress and Glide image.
 * onViewRecycled cancels that image load. Focus goes through FocusChangeListener, which animates
 * the holder and passes the poster to onFocus.
 */
package app.advanced;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.binding.PosterBinding;
import app.common.RefreshRunnable;
import app.playlist.AppUtils;
import app.playlist.ClickHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class PosterAdapter extends ListAdapter {
    /**
     * Six fallback colours behind the title. A poster picks one from its title's hash, so the same
     * title always gets the same colour.
     */
    public static final int[] PALETTE = new int[]{-14796193, -12901548, -14725827, -10864098, -11722962, -15252646};
    public static final ListDiffCallback DIFF = new ListDiffCallback(1);
    /**
     * Receives the poster whose card gains focus.
     */
    public final Function1 onFocus;
    public final Function1 onClick;

    public PosterAdapter(Function1 onFocus, Function1 onClick) {
        super(DIFF);
        this.onFocus = onFocus;
        this.onClick = onClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterViewHolder h = (PosterViewHolder) holder;
        AdvPoster item = (AdvPoster) getItem(position);
        PosterBinding b = h.binding;
        b.tvTitle.setText(item.title);
        // The title starts visible so it stands in until a poster image arrives.
        b.tvTitle.setVisibility(0);
        TextView ratingBadge = b.tvRatingBadge;
        // Badge text is passed only for movies and series; every other kind passes null to
        // setRatingText.
        String badgeText = (item.kind == MediaKind.MOVIE
                || item.kind == MediaKind.SERIES)
                ? item.rating : null;
        AppUtils.Companion.setRatingText(ratingBadge, badgeText);
        // Masking off the sign bit keeps the index in 0..5 for negative hashes. A hash of -7
        // becomes 2147483641, and 2147483641 % 6 is 1.
        b.tvTitle.setBackgroundColor(PALETTE[(item.title.hashCode() & 0x7FFFFFFF) % 6]);
        // Live entries are shown whole and inset by 14 dp, e.g. 28 px at density 2.0; other
        // posters fill the card with no padding. Both branches set padding, so a recycled view
        // never keeps the other mode's inset.
        if (item.isLive()) {
            b.ivPoster.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int padding = (int)(14.0f * b.root.getResources().getDisplayMetrics().density);
            b.ivPoster.setPadding(padding, padding, padding, padding);
        } else {
            b.ivPoster.setScaleType(ImageView.ScaleType.CENTER_CROP);
            b.ivPoster.setPadding(0, 0, 0, 0);
        }
        Float progressFraction = null;
        // Only resume entries with a positive duration and position get progress. The fraction is
        // clamped, so 30000 of 120000 ms gives 0.25 and a position past the end gives 1.0.
        if (item.kind == MediaKind.RESUME
                && item.durationMs > 0L
                && item.resumePositionMs > 0L) {
            progressFraction = RangesKt.coerceIn(
                    (float)item.resumePositionMs / (float)item.durationMs,
                    0.0f, 1.0f);
        }
        if (progressFraction == null) {
            // Hiding the bar keeps a recycled card from showing an earlier entry's progress.
            b.progressContainer.setVisibility(8);
        } else {
            b.progressContainer.setVisibility(0);
            float f = progressFraction;
            // The fill is updated through a posted runnable, so it runs after this bind returns.
            b.progressFill.post(new RefreshRunnable(h, f, 18));
        }
        String url = item.posterUrl;
        // Blank URLs count as missing. The Glide options mirror the scale mode chosen above, cache
        // on disk and decode at 260 by 390. The listener hides the title once the image is ready.
        if (url != null && !StringsKt.isBlank(url)) {
            Glide.with(b.ivPoster)
                .load(url)
                .apply((RequestOptions) (item.isLive() ? ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).override(260, 390)).fitCenter() : ((RequestOptions) ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).override(260, 390)).centerCrop()))
                .listener(new PosterLoadListener(h))
                .into(b.ivPoster);
        } else {
            // Clearing the drawable stops a recycled card from showing the previous poster's
            // image.
            b.ivPoster.setImageDrawable(null);
            b.tvTitle.setVisibility(0);
        }
        // Click and focus listeners are rebuilt on every bind so they refer to the item now in
        // this card.
        b.root.setOnClickListener(new ClickHandler((Object)h.callbacks, item, 2));
        b.root.setOnFocusChangeListener(new FocusChangeListener(h, h.callbacks, item, 0));
        // Brings the card's look in line with its current focus, since a reused view may still
        // carry the look of its last item.
        h.applyFocus(b.root.hasFocus());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(2131624035, parent, false);
        // id follows each lookup, so when a required child is missing, the exception names that
        // exact resource.
        int id = 2131428043;
        ImageView poster = (ImageView) ViewBindings.findChildViewById(root, 2131428043);
        if (poster != null) {
            id = 2131428341;
            CardView cardContainer = (CardView) ViewBindings.findChildViewById(root, 2131428341);
            if (cardContainer != null) {
                id = 2131428359;
                FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(root, 2131428359);
                if (progress != null) {
                    id = 2131428769;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(root, 2131428769);
                    if (tvName != null) {
                        id = 2131428785;
                        TextView tvRatingBadge = (TextView) ViewBindings.findChildViewById(root, 2131428785);
                        if (tvRatingBadge != null) {
                            id = 2131428843;
                            View focusBorder = ViewBindings.findChildViewById(root, 2131428843);
                            if (focusBorder != null) {
                                id = 2131428844;
                                View focusOverlay = ViewBindings.findChildViewById(root, 2131428844);
                                if (focusOverlay != null) {
                                    PosterBinding binding = new PosterBinding((FrameLayout) root, poster, cardContainer, progress, tvName, tvRatingBadge, focusBorder, focusOverlay);
                                    return new PosterViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        PosterViewHolder h = (PosterViewHolder) holder;
        PosterBinding b = h.binding;
        try {
            // Cancelling the request keeps a late image from landing in the reused view. Any
            // throwable from Glide is caught, so recycling still completes.
            Glide.with(b.ivPoster).clear(b.ivPoster);
        } catch (Throwable throwable) {
            ResultKt.createFailure(throwable);
        }
        super.onViewRecycled(h);
    }
}
