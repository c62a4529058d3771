/*
 * Holder whose whole item view is a single TextView, also kept as labelView for binding.
 */
package app.ui.handlers;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public LabelViewHolder(TextView textView) {
        super(textView);
        this.labelView = textView;
    }

    public final TextView labelView;
}
