/*
 * Holds the year text, date text and selection indicator of one day tab, found once by id when the
 * holder is created. The adapter colours dateView and toggles the indicator's visibility on every
 * bind. A layout missing any of the three ids fails at construction through the not-null checks.
 */
package app.catchup.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

import com.beltaro.tv.R;
import kotlin.jvm.internal.Intrinsics;


public final class DayViewHolder extends x0_2 {
    public final TextView yearView;
    public final TextView dateView;
    public final View indicatorView;

    public DayViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.year);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.yearView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.date);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.dateView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.indicatorView = findViewById3;
    }
}
