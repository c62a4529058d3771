/*
 * Caches a header row's title and divider views; both are required, so the constructor's null
 * checks throw if either is missing from the layout.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final View dividerView;

    public HeaderViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.navTitleSpan);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.categoryDivider);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.dividerView = findViewById2;
    }
}
