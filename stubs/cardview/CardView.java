// Stand-in under the name cardview.CardView for the shrunk members of androidx.cardview.widget.CardView: n (mShadowBounds), m (mContentPadding), a (super.setPadding).
package cardview;

import android.content.Context;
import android.graphics.Rect;

public class CardView extends androidx.cardview.widget.CardView {
    public final Rect n = new Rect();
    public final Rect m = new Rect();

    public CardView(Context context) {
        super(context);
    }

    /**
     * CardView's super.setPadding, which its own setPadding override hides and nothing outside the
     * class can reach; handed on to setContentPadding instead.
     */
    public static void a(CardView cardView, int left, int top, int right, int bottom) {
        cardView.setContentPadding(left, top, right, bottom);
    }
}
