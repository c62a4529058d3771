/*
 * RecyclerView adapter that shows cached EPG programs, one row per list item, each with a "start ~
 * end" time range and a title. Rows are inflated from item_epg_program and wrapped in
 * EpgViewHolder. Binding casts each element to CachedEpgProgram, so the list must hold only that
 * type.
 */
package app.ui.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beltaro.tv.R;
import com.beltaro.tv.data.model.CachedEpgProgram;

import app.base.LazyValue;
import kotlin.jvm.internal.Intrinsics;
import app.playlist.SingletonFactory;
import app.download.DownloadFormatter;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class EpgProgramAdapter extends RecyclerView.Adapter {
    public final List items;
    /**
     * Created on the first getValue call and then reused for both ends of every row instead of
     * building a new format per bind.
     */
    public final LazyValue timeFormat$delegate = new LazyValue(new SingletonFactory(13));

    public EpgProgramAdapter(List list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        EpgViewHolder epgViewHolder = (EpgViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(epgViewHolder, "holder");
        CachedEpgProgram cachedEpgProgram = (CachedEpgProgram) this.items.get(i);
        LazyValue lazyValue = this.timeFormat$delegate;
        // Start and end UTC milliseconds are each turned into a Date, formatted with the same lazy
        // format and joined with " ~ ".
        epgViewHolder.timeText.setText(DownloadFormatter.join(((SimpleDateFormat) lazyValue.getValue()).format(new Date(cachedEpgProgram.getStartUtcMs())), " ~ ", ((SimpleDateFormat) lazyValue.getValue()).format(new Date(cachedEpgProgram.getEndUtcMs()))));
        String title = cachedEpgProgram.getTitle();
        // A null title becomes empty, and any blank title (empty or whitespace only) is then
        // replaced by a dash, so a row never shows an empty title.
        if (title == null) {
            title = "";
        }
        if (StringsKt.isBlank(title)) {
            title = "—";
        }
        epgViewHolder.titleText.setText(title);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_epg_program, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new EpgViewHolder(inflate);
    }
}
