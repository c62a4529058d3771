/*
 * Holds the title, duration, start and end text views of one programme row, each found once by id
 * in the constructor. ProgramAdapter fills all four on every bind. A layout missing any of the
 * four ids fails here through the not-null checks rather than later during binding.
 */
package app.catchup.tasks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

import com.beltaro.tv.R;
import kotlin.jvm.internal.Intrinsics;


public final class ProgramViewHolder extends x0_2 {
    public final TextView titleView;
    public final TextView durationView;
    public final TextView startView;
    public final TextView endView;

    public ProgramViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.programTitle);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.programDuration);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.durationView = (TextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.programStart);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.startView = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.programEnd);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.endView = (TextView) findViewById4;
    }
}
