/*
 * Caches the views of one channel row together with the ChannelAdapter that creates it. Logo,
 * name, programTitle, favourite icon and badge are required and checked at construction, so a
 * layout missing any of them throws. The remaining three views are looked up without checks and
 * stay null where the layout lacks them, so code that binds this holder must test them before use.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelItemViewHolder extends RecyclerView.ViewHolder {
    public final ChannelAdapter adapter;
    public final ImageView logoView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final TextView badgeView;
    public final TextView priceView;
    public final TextView extraView;
    public final View dividerView;

    public ChannelItemViewHolder(ChannelAdapter channelAdapter, View view) {
        super(view);
        this.adapter = channelAdapter;
        View findViewById = view.findViewById(R.id.channelLogo);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.logoView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.channelName);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.programTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.favoriteIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.iconView = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.randomBadge);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.badgeView = (TextView) findViewById5;
        // priceView holds the channelGroup view; it and the next two fields may be null.
        this.priceView = (TextView) view.findViewById(R.id.channelGroup);
        // extraView and dividerView are looked up by raw resource id rather than by an R.id name.
        this.extraView = (TextView) view.findViewById(2131428660);
        this.dividerView = view.findViewById(2131427780);
    }
}
