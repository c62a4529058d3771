/*
 * Looks up and keeps the six child views of one channel row, so binding can reach them without
 * searching the view tree again.
 */
package app.player.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

import com.beltaro.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelViewHolder extends x0_2 {
    public final View background;
    public final View playingIndicator;
    public final ImageView logoView;
    public final TextView nameView;
    public final TextView epgView;
    public final ImageView favoriteView;

    public ChannelViewHolder(View view) {
        super(view);
        // Each lookup is null-checked at once, so a layout that lacks one of these ids fails when
        // the holder is built rather than later during binding.
        View viewFindViewById = view.findViewById(R.id.channelBackground);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.background = viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.playingIndicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.playingIndicator = viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.channelLogo);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        // The casts require the logo and favorite views to be ImageViews and the name and EPG
        // views to be TextViews; background and indicator may be any View.
        this.logoView = (ImageView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(R.id.channelName);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.nameView = (TextView) viewFindViewById4;
        View viewFindViewById5 = view.findViewById(R.id.channelEpg);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.epgView = (TextView) viewFindViewById5;
        View viewFindViewById6 = view.findViewById(R.id.favoriteIndicator);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.favoriteView = (ImageView) viewFindViewById6;
    }
}
