package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for one home section row (layout item_category_section): its title and the horizontal
 * poster list. CategoryAdapter looks the views up itself.
 */
public final class SectionBinding {
    public final LinearLayout root;
    public final RecyclerView rvPosters;
    public final TextView titleView;

    /** The last argument (2 from CategoryAdapter) is not kept. */
    public SectionBinding(LinearLayout root, RecyclerView rvPosters, TextView titleView, int unused) {
        this.root = root;
        this.rvPosters = rvPosters;
        this.titleView = titleView;
    }
}
