/*
 * Keeps a ListRow2 binding and hands its root view, cast to LinearLayout, to the x0_2 superclass
 * constructor.
 */
package app.advanced;

import android.widget.LinearLayout;

import app.data.query2.ListRow2;

public final class ChannelRowHolder extends androidx.recyclerview.widget.x0_2 {
    public final ListRow2 binding;

    public ChannelRowHolder(ListRow2 binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
