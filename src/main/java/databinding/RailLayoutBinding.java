package databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Binding for the advanced screen's side rail (the rail root and its scroll view, inside
 * activity_advanced). AdvancedMainActivity looks both views up itself.
 */
public final class RailLayoutBinding {
    public final LinearLayout advRailRoot;
    public final ScrollView advRailScroll;

    public RailLayoutBinding(LinearLayout advRailRoot, ScrollView advRailScroll) {
        this.advRailRoot = advRailRoot;
        this.advRailScroll = advRailScroll;
    }
}
