/*
 * Binds one guide row per channel in the fragment's channel list: the channel name, its logo and a
 * lane of programme cells. Programmes come from the fragment's row cache, keyed by EPG channel id.
 * On a cache miss the adapter records the key and launches a load for the fragment's current time
 * window on the view lifecycle scope, leaving the lane empty. The adapter keeps no data of its
 * own, so its item count and contents follow the fragment's channels list.
 */
package app.advanced;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;

import app.coroutines.Coroutines;
import kotlin.text.StringsKt;
import app.data.query2.ListRow2;
import app.tv.helpers.TvUtils;

import java.util.Iterator;
import java.util.List;

public final class GuideChannelAdapter extends RecyclerView.Adapter {

    /**
     * Source of the channels, the cached programmes, the pending keys and the time window; every
     * read in this adapter goes through it.
     */
    public final AdvancedGuideFragment fragment;

    public GuideChannelAdapter(AdvancedGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.fragment.channels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChannelRowHolder holder = (ChannelRowHolder) viewHolder;
        AdvancedGuideFragment fragment = this.fragment;
        CachedChannel ch = (CachedChannel) fragment.channels.get(i);
        ListRow2 binding = holder.binding;
        ((TextView) binding.channelName).setText(ch.getName());
        // For a null or blank icon, any Glide request on the recycled view is cleared before the
        // placeholder is set, so an older load cannot replace it later.
        if (ch.getStreamIcon() == null || StringsKt.isBlank(ch.getStreamIcon())) {
            ImageView imageView = (ImageView) binding.channelLogo;
            RequestManager requestManager = Glide.with(imageView);
            requestManager.clear(imageView);
            ((ImageView) binding.channelLogo).setImageResource(2131231094);
        } else {
            // Remote icons are cached on disk and fall back to the same drawable resource on
            // error.
            Glide.with((ImageView) binding.channelLogo).load(ch.getStreamIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().error(2131231094).into((ImageView) binding.channelLogo);
        }
        // Recycled holders still carry the previous channel's cells, so the lane is emptied before
        // every bind.
        FrameLayout lane = (FrameLayout) binding.guideLane;
        lane.removeAllViews();
        String epgId = ch.getEpgChannelId();
        // A blank EPG id counts as none: it skips the cache and loading and gets a single cell
        // with no programme.
        if (epgId == null || StringsKt.isBlank(epgId)) epgId = null;
        List programs = epgId != null ? (List) fragment.rowCache.get(epgId) : null;
        if (epgId != null) {
            if (programs == null) {
                // Programmes for this channel are not cached yet: request them only once.
                if (!fragment.visibleKeys.add(epgId)) return;
                // The window bounds are captured at bind time, so the load covers the window in
                // force when it was requested.
                long winStart = fragment.windowStartMs;
                long winEnd = fragment.getWindowEndMs();
                // The load runs on the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(
                        fragment.getViewLifecycleOwner()
                        ), null, null,
                        new LoadGuideRow(
                                winStart,
                                winEnd,
                                null,
                                fragment,
                                epgId
                        )
                        , 3);
                return;
            }
            // Each cached programme gets its own cell, added in list order.
            if (!programs.isEmpty()) {
                Iterator it = programs.iterator();
                while (it.hasNext()) AdvancedGuideFragment.addProgramCell(fragment, lane, ch, (CachedEpgProgram) it.next());
                return;
            }
        }
        // Reached for a missing EPG id or an empty cached list; one cell is added with a null
        // programme.
        AdvancedGuideFragment.addProgramCell(fragment, lane, ch, null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(
                2131624034,
                parent,
                false);

        // This uses the same missing-view check as the tab adapter. The root LinearLayout lookup
        // is only tested for null, and its result is not kept.
        int id = 2131427950;
        if ((LinearLayout) TvUtils.findViewByIdDeep(2131427950, view) != null) {
            id = 2131427952;
            FrameLayout lane = (FrameLayout) TvUtils.findViewByIdDeep(2131427952, view);
            if (lane != null) {
                id = 2131428032;
                ImageView logo = (ImageView) TvUtils.findViewByIdDeep(2131428032, view);
                if (logo != null) {
                    id = 2131428722;
                    TextView name = (TextView) TvUtils.findViewByIdDeep(2131428722, view);
                    if (name != null) {
                        return new ChannelRowHolder(new ListRow2(
                                (LinearLayout) view,
                                lane,
                                logo,
                                name,
                                7));
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
