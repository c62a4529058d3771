package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;

/**
 * Holds the time and title views of one programme row (item_epg_program) in the live screen's
 * programme list.
 */
public final class EpgViewHolder extends RecyclerView.ViewHolder {
    public final TextView timeText;
    public final TextView titleText;

    public EpgViewHolder(View itemView) {
        super(itemView);
        this.timeText = (TextView) itemView.findViewById(R.id.programTime);
        this.titleText = (TextView) itemView.findViewById(R.id.programTitle);
    }
}
