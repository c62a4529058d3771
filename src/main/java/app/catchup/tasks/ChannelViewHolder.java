/*
 * Holds the name text and logo image of one channel row. Both views are looked up once in the
 * constructor so that binding does not search the view tree again. A layout missing either id
 * fails here through the not-null check.
 */
package app.catchup.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.x0_2;

import com.beltaro.tv.R;
import kotlin.jvm.internal.Intrinsics;


public final class ChannelViewHolder extends x0_2 {
    public final TextView nameView;
    public final ImageView logoView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.channelName);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nameView = (TextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.logoImage);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.logoView = (ImageView) findViewById2;
    }
}
