/*
 * Supplies the rows of a channel list: onCreateViewHolder inflates a row and wraps it in a
 * ChannelViewHolder, and onBindViewHolder fills that holder from the channel at the given
 * position. The row whose position equals selectedIndex is drawn as the current one, and
 * setSelectedIndex moves that mark by redrawing only the two rows involved.
 */
package app.player.tasks;

import kotlin.text.StringsKt;
import app.playlist.ClickHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

import com.beltaro.tv.data.model.Channel;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelAdapter extends androidx.recyclerview.widget.X_2 {
    public final List channels;
    /**
     * Position of the highlighted row; it may lie outside the list, for example -1, and then no
     * row matches and none is highlighted.
     */
    public int selectedIndex;
    public final kotlin.jvm.functions.Function1 onChannelClick;

    public ChannelAdapter(List list, int i, kotlin.jvm.functions.Function1 onChannelClick) {
        Intrinsics.checkNotNullParameter(list, "channels");
        this.channels = list;
        this.selectedIndex = i;
        this.onChannelClick = onChannelClick;
    }

    @Override
    public final int getItemCount() {
        return this.channels.size();
    }

    @Override
    public final void onBindViewHolder(x0_2 holder, int i) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        Intrinsics.checkNotNullParameter(channelViewHolder, "holder");
        Channel channel = (Channel) this.channels.get(i);
        channelViewHolder.nameView.setText(channel.getName());
        String epgNowPlaying = channel.getEpgNowPlaying();
        TextView textView = channelViewHolder.epgView;
        if (epgNowPlaying == null || StringsKt.isBlank(epgNowPlaying)) {
            // Visibility 8 (GONE) takes the EPG line out of the layout, so a null or
            // whitespace-only value never shows as an empty line.
            textView.setVisibility(8);
        } else {
            textView.setText(epgNowPlaying);
            textView.setVisibility(0);
        }
        channelViewHolder.favoriteView.setVisibility(channel.isFavorite() ? 0 : 8);
        // The selected channel gets the indicator, a tinted background and bold text
        boolean z = i == this.selectedIndex;
        // The indicator uses 4 (INVISIBLE) rather than GONE, so it keeps its space and unselected
        // rows line up with the selected one.
        channelViewHolder.playingIndicator.setVisibility(z ? 0 : 4);
        channelViewHolder.background.setBackgroundColor(z ? 872124988 : 0);
        TextView textView2 = channelViewHolder.nameView;
        textView2.setTextColor(textView2.getContext().getColor(z ? 2131099674 : 2131100550));
        textView2.setTypeface(null, z ? 1 : 0);
        ImageView imageView = channelViewHolder.logoView;
        String logoUrl = channel.getLogoUrl();
        com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(imageView.getContext()).load(logoUrl);
        ((com.bumptech.glide.RequestBuilder) request.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(2131231142).error(2131231142)).into(imageView);
        // The listener is set again on every bind because holders are reused for other positions.
        channelViewHolder.background.setOnClickListener(new ClickHandler(this, channelViewHolder, 20));
    }

    @Override
    public final x0_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false: the parent is passed only for layout parameters, and the list
        // attaches the row itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131624046, viewGroup, false);
        Intrinsics.checkNotNull(viewInflate);
        return new ChannelViewHolder(viewInflate);
    }

    public final void setSelectedIndex(int i) {
        int i2 = this.selectedIndex;
        this.selectedIndex = i;
        List list = this.channels;
        // Only the old and new rows are refreshed, each only if it is a valid position; moving
        // from 3 to 5 redraws rows 3 and 5, while moving from -1 to 0 redraws only row 0.
        if (i2 >= 0 && i2 < list.size()) {
            notifyItemChanged(i2);
        }
        if (i >= 0 && i < list.size()) {
            notifyItemChanged(i);
        }
    }
}
