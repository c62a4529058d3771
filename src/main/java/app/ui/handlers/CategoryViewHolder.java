/*
 * Caches a category row's name and count text views, which must exist in the layout or the
 * constructor's null checks throw, plus an indicator view that may be null. It also keeps the
 * compact flag so the adapter's bind knows which layout the holder wraps.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final boolean compact;
    public final TextView nameView;
    public final TextView countView;
    public final View indicatorView;

    public CategoryViewHolder(View view, boolean compact) {
        super(view);
        this.compact = compact;
        View findViewById = view.findViewById(R.id.navTitleSpan);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nameView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.navCount);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.countView = (TextView) findViewById2;
        this.indicatorView = view.findViewById(R.id.navIndicator);
    }
}
