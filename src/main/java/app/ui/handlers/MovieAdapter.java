package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.advanced.ListDiffCallback;
import app.playlist.AppUtils;
import app.playlist.ClickHandler;

import com.beltaro.tv.data.model.VodItem;
import com.beltaro.tv.ui.main.MoviesFragment;

/**
 * Rows are SeriesViewHolder, so onCreateViewHolder and onBindViewHolder must agree on that type.
 */
public final class MovieAdapter extends ListAdapter {

    public final S4.l_2 listener;
    public final MoviesFragment fragment;

    public MovieAdapter(MoviesFragment moviesFragment, MoviesItemClickListener moviesItemClickListener) {
        super(new ListDiffCallback(10));
        this.fragment = moviesFragment;
        this.listener = moviesItemClickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SeriesViewHolder seriesViewHolder = (SeriesViewHolder) viewHolder;
        T4.h_2.f(seriesViewHolder, "holder");
        VodItem vodItem = (VodItem) getItem(i);
        T4.h_2.c(vodItem);
        MovieAdapter movieAdapter = seriesViewHolder.adapter;
        // extras is keyed by the raw streamId, while selectedItems below uses its String form.
        // Each key must stay in that form.
        Integer num = (Integer) movieAdapter.fragment.extras.get(vodItem.getStreamId());
        // The progress bar appears only for items with an entry in extras.
        seriesViewHolder.progress.setVisibility(num != null ? 0 : 8);
        if (num != null) {
            seriesViewHolder.progress.setProgress(num.intValue());
        }
        // The overlay shows only for selected items that have no progress entry.
        seriesViewHolder.overlay.setVisibility((num != null || !movieAdapter.fragment.selectedItems.contains(String.valueOf(vodItem.getStreamId()))) ? 8 : 0);
        seriesViewHolder.title.setText(vodItem.getName());
        seriesViewHolder.subtitle.setVisibility(8);
        AppUtils.bindRating(seriesViewHolder.detail, vodItem.getRating());
        String coverUrl = vodItem.getCoverUrl();
        // A null cover URL, or one a5.j.K0 holds for, gets the placeholder drawable and no image
        // request.
        if (coverUrl != null && !a5.j.K0(coverUrl)) {
            // Small low-resolution thumbnail shown while the full cover loads
            k1.a_2 thumbnailRequest = com.bumptech.glide.c_2.g(seriesViewHolder.itemView.getContext()).p(vodItem.getCoverUrl());
            U0.l_2 cacheStrategy = U0.l_2.b;
            // The thumbnail request is overridden to 40 x 60 and uses the same cache strategy as
            // the full request.
            k1.a_2 thumbnailOptions = ((com.bumptech.glide.l_2) thumbnailRequest.g(cacheStrategy)).s(40, 60);
            T4.h_2.e(thumbnailOptions, "override(...)");
            com.bumptech.glide.l_2 thumbnail = (com.bumptech.glide.l_2) thumbnailOptions;
            ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) com.bumptech.glide.c_2.g(seriesViewHolder.itemView.getContext())
                    .p(vodItem.getCoverUrl()).g(cacheStrategy)).Q(thumbnail).t(2131231151)).i(2131231151)).K(seriesViewHolder.poster);
        } else {
            seriesViewHolder.poster.setImageResource(2131231151);
        }
        seriesViewHolder.itemView.setOnClickListener(new ClickHandler(this, vodItem, 16));
        MoviesFragment moviesFragment = this.fragment;
        // Focusability is only switched on here, never off.
        if (moviesFragment.isWideLayout()) {
            seriesViewHolder.itemView.setFocusable(true);
            seriesViewHolder.itemView.setFocusableInTouchMode(true);
        }
        View view = seriesViewHolder.itemView;
        T4.h_2.e(view, "itemView");
        v5.d_2.b(view, moviesFragment.isWideLayout());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        T4.h_2.f(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131624071, viewGroup, false);
        T4.h_2.c(viewInflate);
        return new SeriesViewHolder(this, viewInflate);
    }
}
