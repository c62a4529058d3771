/*
 * Holds the poster, title, genre and rating views of one movie item, looked up once when the
 * holder is created so that binding never searches the view tree again.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;
import kotlin.jvm.internal.Intrinsics;

public final class MovieViewHolder extends x0_2 {

    public final ImageView poster;
    public final TextView title;
    public final TextView genre;
    public final TextView rating;

    /**
     * Each lookup is null-checked, so a layout missing any of these ids throws at creation instead
     * of later during binding.
     */
    public MovieViewHolder(View view) {
        super(view);
        View viewFindViewById = view.findViewById(2131428043);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.poster = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(2131428814);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.title = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(2131428784);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.genre = (TextView) viewFindViewById3;
        View viewFindViewById4 = view.findViewById(2131428785);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.rating = (TextView) viewFindViewById4;
    }
}
