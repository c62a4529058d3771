/*
 * Holds the six views of one list row, looked up once when the holder is built, so binding code
 * can reuse them without searching the row again.
 */
package app.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.beltaro.tv.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * container is kept as a plain View, so any view type works for item_container; the other five
     * are cast to concrete widget classes.
     */
    public final View container;
    public final TextView detail;
    public final ProgressBar progress;
    public final TextView subtitle;
    public final ImageView thumbnail;
    public final TextView title;

    /**
     * Each id must exist in the row layout: a missing one makes findViewById return null and the
     * following check throws, and a view of the wrong class fails its cast, so layout edits must
     * keep these ids and types.
     */
    public ItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.item_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.container = findViewById;
        View findViewById2 = view.findViewById(R.id.thumbnail);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.title = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.subtitle = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.detail);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.detail = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.progress);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.progress = (ProgressBar) findViewById6;
    }
}
