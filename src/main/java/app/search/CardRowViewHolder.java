/*
 * Holds the title text and nested list of one section row, found once when ResultsAdapter creates
 * the holder in mode 1. If either view is missing from the layout, construction throws instead of
 * binding.
 */
package app.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class CardRowViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final TextView titleView;

    public CardRowViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131428458);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.titleView = (TextView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(2131428456);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.recyclerView = (RecyclerView) viewFindViewById2;
    }
}
