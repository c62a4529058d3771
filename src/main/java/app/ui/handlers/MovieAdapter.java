/*
 * Shows movie entries as grid cells, each bound to a SeriesViewHolder. On every bind, the cell
 * reads watch progress from the fragment's extras map (keyed by stream id) and a selection overlay
 * from its selectedItems set. Covers load through Glide with a small thumbnail first, and a
 * placeholder covers a missing URL. Clicks go to a ClickHandler holding this adapter and the item,
 * and focusability follows the fragment's wide-layout check.
 */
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
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MovieAdapter extends ListAdapter {

    public final kotlin.jvm.functions.Function1 listener;
    public final MoviesFragment fragment;

    public MovieAdapter(MoviesFragment moviesFragment, MoviesItemClickListener moviesItemClickListener) {
        // ListDiffCallback(10) decides item and content equality when submitted lists are diffed.
        super(new ListDiffCallback(10));
        this.fragment = moviesFragment;
        this.listener = moviesItemClickListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SeriesViewHolder seriesViewHolder = (SeriesViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(seriesViewHolder, "holder");
        VodItem vodItem = (VodItem) getItem(i);
        Intrinsics.checkNotNull(vodItem);
        MovieAdapter movieAdapter = seriesViewHolder.adapter;
        // Example: extras maps this stream id to 40, so the progress bar shows 40 and the overlay
        // stays hidden. With no entry, the bar is GONE.
        Integer num = (Integer) movieAdapter.fragment.extras.get(vodItem.getStreamId());
        seriesViewHolder.progress.setVisibility(num != null ? 0 : 8);
        if (num != null) {
            seriesViewHolder.progress.setProgress(num.intValue());
        }
        // The overlay is visible only when there is no progress entry and the stream id, as a
        // string, is in selectedItems; any progress hides it.
        seriesViewHolder.overlay.setVisibility((num != null || !movieAdapter.fragment.selectedItems.contains(String.valueOf(vodItem.getStreamId()))) ? 8 : 0);
        seriesViewHolder.title.setText(vodItem.getName());
        seriesViewHolder.subtitle.setVisibility(8);
        AppUtils.bindRating(seriesViewHolder.detail, vodItem.getRating());
        String coverUrl = vodItem.getCoverUrl();
        // A null cover URL, or one isBlank holds for, gets the placeholder drawable and no image
        // request.
        if (coverUrl != null && !StringsKt.isBlank(coverUrl)) {
            // Small low-resolution thumbnail shown while the full cover loads
            com.bumptech.glide.RequestBuilder thumbnailRequest = com.bumptech.glide.Glide.with(seriesViewHolder.itemView.getContext()).load(vodItem.getCoverUrl());
            com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
            // The thumbnail is the same URL at a 40x60 override. Both requests use
            // DiskCacheStrategy.ALL, and one drawable serves as both placeholder and error image.
            com.bumptech.glide.request.BaseRequestOptions thumbnailOptions = thumbnailRequest.diskCacheStrategy(cacheStrategy).override(40, 60);
            Intrinsics.checkNotNullExpressionValue(thumbnailOptions, "override(...)");
            com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> thumbnail = (com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable>) thumbnailOptions;
            com.bumptech.glide.Glide.with(seriesViewHolder.itemView.getContext())
                    .load(vodItem.getCoverUrl()).diskCacheStrategy(cacheStrategy).thumbnail(thumbnail).placeholder(2131231151).error(2131231151).into(seriesViewHolder.poster);
        } else {
            seriesViewHolder.poster.setImageResource(2131231151);
        }
        // A fresh listener is attached on every bind, so a recycled cell never keeps the previous
        // item.
        seriesViewHolder.itemView.setOnClickListener(new ClickHandler(this, vodItem, 16));
        MoviesFragment moviesFragment = this.fragment;
        // setFocusable is only ever turned on here, while setFocusableInTouchMode is reset to
        // isWideLayout on every bind.
        if (moviesFragment.isWideLayout()) {
            seriesViewHolder.itemView.setFocusable(true);
            seriesViewHolder.itemView.setFocusableInTouchMode(true);
        }
        View view = seriesViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        view.setFocusableInTouchMode(moviesFragment.isWideLayout());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131624071, viewGroup, false);
        Intrinsics.checkNotNull(viewInflate);
        return new SeriesViewHolder(this, viewInflate);
    }
}
