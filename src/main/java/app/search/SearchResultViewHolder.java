/*
 * Caches the poster, title, optional subtitle and badge views of one search result card. They are
 * looked up once when ResultsAdapter inflates one of its three mode 0 layouts, so binding needs no
 * further lookups.
 */
package app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView badgeView;
    public final ImageView posterView;
    public final TextView subtitleView;
    public final TextView titleView;

    public SearchResultViewHolder(View view) {
        super(view);
        // Poster, title and badge are required; a layout lacking any of them throws here when the
        // holder is created rather than later during binding.
        View viewFindViewById = view.findViewById(2131428000);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        ImageView imageView = (ImageView) viewFindViewById;
        this.posterView = imageView;
        View viewFindViewById2 = view.findViewById(2131428601);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.titleView = (TextView) viewFindViewById2;
        // This is the only lookup not passed to Intrinsics.checkNotNullExpressionValue, and ResultsAdapter null-checks it, so a
        // layout may omit the subtitle view.
        this.subtitleView = (TextView) view.findViewById(2131428531);
        View viewFindViewById3 = view.findViewById(2131427467);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.badgeView = (TextView) viewFindViewById3;
    }
}
