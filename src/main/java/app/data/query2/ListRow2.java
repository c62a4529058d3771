package app.data.query2;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for one channel row of the advanced guide (layout item_guide_channel): logo, name and
 * the programme lane. GuideChannelAdapter looks the views up itself.
 */
public final class ListRow2 {
    public final LinearLayout root;
    public final FrameLayout guideLane;
    public final ImageView channelLogo;
    public final TextView channelName;

    /** The last argument (7 from GuideChannelAdapter) is not kept. */
    public ListRow2(LinearLayout root, FrameLayout guideLane, ImageView channelLogo, TextView channelName, int unused) {
        this.root = root;
        this.guideLane = guideLane;
        this.channelLogo = channelLogo;
        this.channelName = channelName;
    }
}
