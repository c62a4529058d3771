// Stand-in under the shrunk name androidx.recyclerview.widget.x0_2: RecyclerView.ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class x0_2 extends RecyclerView.ViewHolder {
    public x0_2(View itemView) {
        super(itemView);
    }
}
