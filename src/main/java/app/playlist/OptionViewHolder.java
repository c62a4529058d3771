/*
 * Holds the indicator and label views of one option row, looked up by id once when the holder is
 * created.
 */
package app.playlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final View indicator;
    public final TextView label;

    public OptionViewHolder(View view) {
        super(view);
        View indicatorView = view.findViewById(2131428024);
        this.indicator = indicatorView;
        View labelView = view.findViewById(2131428734);
        this.label = (TextView) labelView;
    }
}
