/*
 * Binds a list of EpgChannelItem rows to a RecyclerView, each showing the channel name and icon,
 * the current program line and, when present, the next program line. onCreateViewHolder inflates
 * the row layout and gathers its child views into an EpgRowBinding, and onBindViewHolder fills
 * those views from getItem and wires click and long-click listeners that carry the adapter and the
 * row's item. Rows are diffed through the shared diffCallback, and the static timeFormat is also
 * read by ChannelEpgViewHolder.formatTimeRange.
 */
package epg;

import S4.p_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.advanced.ChannelLongClickAction;
import app.advanced.ListDiffCallback;

import app.core2.EpgRowBinding;

import app.playlist.ChannelClickAction;
import app.playlist.ClickHandler;

import app.tv.helpers.TvUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.XtreamEpgItem;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class EpgAdapter extends ListAdapter {
    public static final ListDiffCallback diffCallback = new ListDiffCallback(6);
    /**
     * One formatter of 24-hour hours and minutes, shared by every row; it formats in the default
     * time zone.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Set from the long-click action and read by EpgLongClickListener case 0, which passes it the
     * row's channel and an empty list.
     */
    public final p_2 actions;
    public final Function1 onItemClick;

    public EpgAdapter(ChannelClickAction channelClickAction, ChannelLongClickAction channelLongClickAction) {
        super(diffCallback);
        this.onItemClick = channelClickAction;
        this.actions = channelLongClickAction;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelEpgViewHolder channelEpgViewHolder = (ChannelEpgViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(channelEpgViewHolder, "holder");
        Object obj = getItem(position);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        EpgChannelItem epgChannelItem = (EpgChannelItem) obj;
        EpgRowBinding epgRowBinding = channelEpgViewHolder.binding;
        TextView channelName = (TextView) epgRowBinding.channelName;
        CachedChannel cachedChannel = epgChannelItem.channel;
        channelName.setText(cachedChannel.getName());
        String streamIcon = cachedChannel.getStreamIcon();
        ImageView imageView = (ImageView) epgRowBinding.channelIcon;
        // A null or empty icon URL skips Glide entirely; otherwise the same drawable serves as
        // placeholder while loading and as fallback on error, and CenterInside scales the logo to
        // fit without cropping.
        if (streamIcon == null || streamIcon.length() == 0) {
            imageView.setImageResource(2131231142);
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(imageView).load(cachedChannel.getStreamIcon()).placeholder(2131231142)).error(2131231142)).transform(new com.bumptech.glide.load.resource.bitmap.CenterInside())).into(imageView);
        }
        View currentIndicator = (View) epgRowBinding.currentIndicator;
        TextView currentTitle = (TextView) epgRowBinding.currentTitle;
        XtreamEpgItem currentProgram = epgChannelItem.currentProgram;
        // Current-program views are set visible on every bind because rows are recycled; this line
        // always shows, falling back to a string resource when there is no current program.
        currentTitle.setVisibility(0);
        currentIndicator.setVisibility(0);
        String str = "Unknown";
        String currentText;
        if (currentProgram != null) {
            String title = currentProgram.getTitle();
            if (title == null) {
                title = str;
            }
            // Title and time range are joined by two spaces; a missing title becomes "Unknown",
            // and an unparseable range leaves the text ending in those spaces, as in "News  ".
            currentText = title + "  " + ChannelEpgViewHolder.formatTimeRange(currentProgram);
        } else {
            currentText = channelEpgViewHolder.itemView.getContext().getString(2132083156);
        }
        currentTitle.setText(currentText);
        View nextIndicator = (View) epgRowBinding.nextIndicator;
        TextView nextTitle = (TextView) epgRowBinding.nextTitle;
        XtreamEpgItem nextProgram = epgChannelItem.nextProgram;
        // Both branches set visibility so a recycled row that last showed a next program hides it,
        // and one that hid it shows it again; 8 is GONE, so the hidden line takes no space.
        if (nextProgram != null) {
            nextTitle.setVisibility(0);
            nextIndicator.setVisibility(0);
            String nextProgramTitle = nextProgram.getTitle();
            if (nextProgramTitle == null) {
                nextProgramTitle = str;
            }
            nextTitle.setText(nextProgramTitle + "  " + ChannelEpgViewHolder.formatTimeRange(nextProgram));
        } else {
            nextTitle.setVisibility(8);
            nextIndicator.setVisibility(8);
        }
        // Listeners are replaced on each bind so a recycled root never acts on the item it held
        // before; the long-click listener uses action 0, the EPG case of EpgLongClickListener.
        EpgAdapter holderAdapter = channelEpgViewHolder.adapter;
        ((ConstraintLayout) epgRowBinding.root).setOnClickListener(new ClickHandler(holderAdapter, epgChannelItem, 8));
        ((ConstraintLayout) epgRowBinding.root).setOnLongClickListener(new EpgLongClickListener(holderAdapter, epgChannelItem, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent is
        // still passed so the row's layout params are resolved.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131624050, viewGroup, false);
        // i2 always holds the ID being looked up, so when a lookup returns null the exception
        // below names the first missing view; the nested checks stop at the first absence.
        int i2 = 2131428020;
        ImageView imageView = (ImageView) TvUtils.findViewByIdDeep(2131428020, itemView);
        if (imageView != null) {
            i2 = 2131428023;
            View currentIndicator = TvUtils.findViewByIdDeep(2131428023, itemView);
            if (currentIndicator != null) {
                i2 = 2131428038;
                View nextIndicator = TvUtils.findViewByIdDeep(2131428038, itemView);
                if (nextIndicator != null) {
                    i2 = 2131428659;
                    TextView channelName = (TextView) TvUtils.findViewByIdDeep(2131428659, itemView);
                    if (channelName != null) {
                        i2 = 2131428668;
                        TextView currentTitle = (TextView) TvUtils.findViewByIdDeep(2131428668, itemView);
                        if (currentTitle != null) {
                            i2 = 2131428750;
                            TextView nextTitle = (TextView) TvUtils.findViewByIdDeep(2131428750, itemView);
                            if (nextTitle != null) {
                                // The layout's root must be a ConstraintLayout, since both the
                                // binding and the view holder cast it to that type.
                                ConstraintLayout constraintLayout = (ConstraintLayout) itemView;
                                EpgRowBinding epgRowBinding = new EpgRowBinding(0);
                                epgRowBinding.root = constraintLayout;
                                epgRowBinding.channelIcon = imageView;
                                epgRowBinding.currentIndicator = currentIndicator;
                                epgRowBinding.nextIndicator = nextIndicator;
                                epgRowBinding.channelName = channelName;
                                epgRowBinding.currentTitle = currentTitle;
                                epgRowBinding.nextTitle = nextTitle;
                                return new ChannelEpgViewHolder(this, epgRowBinding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i2)));
    }
}
