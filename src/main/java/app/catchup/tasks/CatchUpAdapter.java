/*
 * Runs one RecyclerView adapter in one of two modes, fixed by the constructor used: a channel list
 * (mode 0, CHANNEL_DIFF) or a row of catch-up day tabs (mode 1, DAY_DIFF). Both onCreateViewHolder
 * and onBindViewHolder switch on mode to inflate and fill either a ChannelViewHolder or a
 * DayViewHolder. The current selection is kept in selectedStreamId. It holds a stream id for
 * channels and a day offset for days. setSelectedStreamId moves the selection and refreshes only
 * the old and new rows. The day branch casts onItemClick back to CatchUpCallbacks to reach the
 * fragment's time zone, so a callback of that class is required.
 */
package app.catchup.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.O_2;
import androidx.recyclerview.widget.x0_2;

import app.advanced.ListDiffCallback;
import kotlin.text.StringsKt;
import app.playlist.ClickHandler;

import com.beltaro.tv.R;
import com.beltaro.tv.data.model.CachedChannel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class CatchUpAdapter extends O_2 {
    /**
     * The two callbacks differ only in the int given to ListDiffCallback: 3 for the channel list
     * and 4 for the day list.
     */
    public static final ListDiffCallback CHANNEL_DIFF = new ListDiffCallback(3);
    public static final ListDiffCallback DAY_DIFF = new ListDiffCallback(4);
    // 0 lists channels, any other value lists days
    public final int mode;
    /**
     * Stored as Function1 but cast to CatchUpCallbacks when day tabs are bound, to reach its
     * fragment.
     */
    public final Function1 onItemClick;
    /**
     * Lookups compare by equality, so the -1 set by the channel constructor matches no row until a
     * channel is chosen.
     */
    public int selectedStreamId;

    public CatchUpAdapter(CatchUpCallbacks onItemClick) {
        super(CHANNEL_DIFF);
        this.mode = 0;
        this.onItemClick = onItemClick;
        this.selectedStreamId = -1;
    }

    /**
     * The byte argument is never read; it only gives the day constructor a signature distinct from
     * the channel one. selectedStreamId keeps the int default 0 here, so the day with offset 0
     * shows as selected before any call to setSelectedStreamId.
     */
    public CatchUpAdapter(CatchUpCallbacks onItemClick, byte marker) {
        super(DAY_DIFF);
        this.mode = 1;
        this.onItemClick = onItemClick;
    }

    /**
     * Both branches run the same two linear scans and differ only in the key compared. The first
     * scan finds the row of the old key, then the key is replaced, then the second scan finds the
     * row of the new key. Only those two positions are notified, and a key not in the list gives
     * -1 and no notify. Example: stream ids [7, 9, 12], with 9 selected and a call with 12, give
     * oldPos 1 and newPos 2, so rows 1 and 2 rebind.
     */
    public final void setSelectedStreamId(int streamId) {
        switch (this.mode) {
            case 0: {
                // The old row must be located before selectedStreamId is overwritten further down,
                // or its highlight could not be cleared.
                List currentList = a.f;
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                Iterator it = currentList.iterator();
                int oldPos = 0;
                while (true) {
                    if (!it.hasNext()) {
                        oldPos = -1;
                        break;
                    }
                    Object next = it.next();
                    if (((CachedChannel) next).getStreamId() == this.selectedStreamId) {
                        break;
                    } else {
                        oldPos++;
                    }
                }
                // From here the old key is gone, so the second scan and every later bind compare
                // against streamId.
                this.selectedStreamId = streamId;
                List currentList2 = a.f;
                Intrinsics.checkNotNullExpressionValue(currentList2, "getCurrentList(...)");
                Iterator it2 = currentList2.iterator();
                int newPos = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        newPos = -1;
                        break;
                    }
                    Object next2 = it2.next();
                    if (((CachedChannel) next2).getStreamId() == streamId) {
                        break;
                    } else {
                        newPos++;
                    }
                }
                // If old and new are the same row, it is notified twice, which only rebinds it
                // again.
                if (oldPos >= 0) {
                    notifyItemChanged(oldPos);
                }
                if (newPos >= 0) {
                    notifyItemChanged(newPos);
                }
                return;
            }
            // Day branch: the same steps, matching DayEntry.offset instead of a stream id.
            default: {
                List currentList = a.f;
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                Iterator it = currentList.iterator();
                int oldPos = 0;
                while (true) {
                    if (!it.hasNext()) {
                        oldPos = -1;
                        break;
                    }
                    Object next = it.next();
                    if (((DayEntry) next).offset == this.selectedStreamId) {
                        break;
                    } else {
                        oldPos++;
                    }
                }
                this.selectedStreamId = streamId;
                List currentList2 = a.f;
                Intrinsics.checkNotNullExpressionValue(currentList2, "getCurrentList(...)");
                Iterator it2 = currentList2.iterator();
                int newPos = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        newPos = -1;
                        break;
                    }
                    Object next2 = it2.next();
                    if (((DayEntry) next2).offset == streamId) {
                        break;
                    } else {
                        newPos++;
                    }
                }
                if (oldPos >= 0) {
                    notifyItemChanged(oldPos);
                }
                if (newPos >= 0) {
                    notifyItemChanged(newPos);
                }
                return;
            }
        }
    }

    @Override
    public final x0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is passed only so the layout params are resolved against it.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catchup_channel, parent, false);
                Intrinsics.checkNotNull(view);
                return new ChannelViewHolder(view);
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_catchup_day_tab, parent, false);
                Intrinsics.checkNotNull(view);
                return new DayViewHolder(view);
            }
        }
    }

    @Override
    public final void onBindViewHolder(x0_2 holder, int position) {
        switch (this.mode) {
            case 0: {
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
                Intrinsics.checkNotNullParameter(channelViewHolder, "holder");
                CachedChannel channel = (CachedChannel) a(position);
                String channelName = channel.getName();
                channelViewHolder.nameView.setText(channelName);
                String streamIcon = channel.getStreamIcon();
                ImageView imageView = channelViewHolder.logoView;
                // A null or whitespace-only icon URL skips Glide and sets the default TV drawable
                // directly, replacing any image left on a recycled holder.
                if (streamIcon == null || StringsKt.isBlank(streamIcon)) {
                    imageView.setImageResource(R.drawable.ic_tv);
                } else {
                    // Glide loads the URL asynchronously, showing ic_tv while loading and keeping
                    // it if the load fails.
                    com.bumptech.glide.Glide.with(channelViewHolder.itemView.getContext()).load(channel.getStreamIcon()).placeholder(R.drawable.ic_tv).error(R.drawable.ic_tv).into(imageView);
                }
                // Selection is recomputed on every bind so a recycled view never keeps another
                // row's highlight.
                channelViewHolder.itemView.setSelected(channel.getStreamId() == this.selectedStreamId);
                channelViewHolder.itemView.setOnClickListener(new ClickHandler(this, channel, 3));
                return;
            }
            default: {
                DayViewHolder dayViewHolder = (DayViewHolder) holder;
                Intrinsics.checkNotNullParameter(dayViewHolder, "holder");
                DayEntry entry = (DayEntry) a(position);
                // dayMs is taken as epoch milliseconds, and the same Date is formatted under two
                // patterns.
                Date date = new Date(entry.dayMs);
                // Formats use the default locale, so month names follow the device language, and the
                // time zone the days are counted in.
                SimpleDateFormat dayFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
                dayFormat.setTimeZone(((CatchUpCallbacks) this.onItemClick).fragment.getUserTimeZone());
                String dateStr = dayFormat.format(date);
                dayViewHolder.dateView.setText(dateStr);
                // Reusing the formatter keeps its locale and time zone; only the pattern changes,
                // to print the year on its own line.
                dayFormat.applyPattern("yyyy");
                String yearStr = dayFormat.format(date);
                dayViewHolder.yearView.setText(yearStr);
                // A selected tab draws its date in the tertiary colour and shows the indicator. 4
                // is INVISIBLE rather than GONE, so unselected tabs keep the indicator's space and
                // the tab layout does not shift.
                boolean isSelected = entry.offset == this.selectedStreamId;
                int color = dayViewHolder.itemView.getContext().getColor(isSelected ? R.color.tertiary : R.color.secondaryText);
                dayViewHolder.dateView.setTextColor(color);
                View view = dayViewHolder.indicatorView;
                view.setVisibility(isSelected ? 0 : 4);
                dayViewHolder.itemView.setOnClickListener(new ClickHandler(this, entry, 4));
                return;
            }
        }
    }
}
