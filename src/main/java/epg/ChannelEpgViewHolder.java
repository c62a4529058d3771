/*
 * Holds one EPG row's bound views together with the adapter that created it, and turns a program's
 * start and stop timestamp strings into an "HH:mm - HH:mm" label using the adapter's shared
 * formatter. EpgAdapter.onBindViewHolder reads this binding to fill the row and calls
 * formatTimeRange once for the current program and once for the next.
 */
package epg;

import app.core2.EpgRowBinding;

import kotlin.text.StringsKt;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.data.model.XtreamEpgItem;

import java.text.DateFormat;
import java.util.Date;

public final class ChannelEpgViewHolder extends RecyclerView.ViewHolder {
    public final EpgAdapter adapter;
    public final EpgRowBinding binding;

    public ChannelEpgViewHolder(EpgAdapter epgAdapter, EpgRowBinding epgRowBinding) {
        super((ConstraintLayout) epgRowBinding.root);
        this.adapter = epgAdapter;
        this.binding = epgRowBinding;
    }

    /**
     * Returns "" unless both timestamps parse as longs, and any exception, such as one from a null
     * item, also yields "". Example: start "3600" and stop "5400" become 3,600,000 and 5,400,000
     * ms, giving "01:00 - 01:30" when the default time zone is UTC.
     */
    public static String formatTimeRange(XtreamEpgItem xtreamEpgItem) {
        Object startSeconds;
        Object stopSeconds;
        Object result;
        try {
            String str = "";
            String startTimestamp = xtreamEpgItem.getStartTimestamp();
            startSeconds = startTimestamp != null ? StringsKt.toLongOrNull(startTimestamp) : null;
            String stopTimestamp = xtreamEpgItem.getStopTimestamp();
            if (stopTimestamp != null) {
                stopSeconds = StringsKt.toLongOrNull(stopTimestamp);
            } else {
                stopSeconds = null;
            }
            if (startSeconds != null && stopSeconds != null) {
                DateFormat dateFormat = EpgAdapter.timeFormat;
                // Timestamps are in seconds
                String startText = dateFormat.format(new Date(((Number) startSeconds).longValue() * 1000));
                String stopText = dateFormat.format(new Date(((Number) stopSeconds).longValue() * 1000));
                str = startText + " - " + stopText;
            }
            result = str;
        } catch (Exception unused) {
            result = "";
        }
        return (String) result;
    }
}
