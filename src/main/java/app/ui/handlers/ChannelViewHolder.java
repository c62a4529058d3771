/*
 * Caches the five views of a channel row: logo, name, group, favourite icon and badge. Every
 * lookup is null-checked, so the constructor throws if the layout lacks any of them. Unlike
 * ChannelItemViewHolder, this holder keeps no adapter reference and has no optional views.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ImageView logoView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final TextView badgeView;

    public ChannelViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.channelLogo);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.logoView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.channelName);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.titleView = (TextView) findViewById2;
        // subtitleView maps to channelGroup here, not to programTitle.
        View findViewById3 = view.findViewById(R.id.channelGroup);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.subtitleView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.favoriteIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.iconView = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.randomBadge);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.badgeView = (TextView) findViewById5;
    }
}
