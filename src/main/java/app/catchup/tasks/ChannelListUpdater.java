/*
 * Coroutine body that handles each channel list it is given. When ChannelFilter's lock is on, it
 * drops channels in adult categories. It then submits the result to the fragment's channel adapter
 * and switches between the empty message and the info text. It also records a catchup_open
 * telemetry event. If nothing is selected yet, it selects the first visible channel and loads its
 * programmes. create copies the incoming list into a new instance, and invoke runs that instance's
 * body straight away.
 */
package app.catchup.tasks;

import app.playlist.ChannelFilter;
import app.playlist.DevTelemetry;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.O_2;

import bindings.PlaylistBinding;

import com.beltaro.tv.R;
import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.ui.catchup.CatchUpFragment;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ChannelListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the value argument and read back as a List in invokeSuspend.
     */
    public Object items;
    public final CatchUpFragment fragment;

    public ChannelListUpdater(CatchUpFragment catchUpFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = catchUpFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ChannelListUpdater updater = new ChannelListUpdater(this.fragment, continuation);
        updater.items = value;
        return updater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh instance per call means the items field is never shared between two lists.
        ChannelListUpdater updater = (ChannelListUpdater) create((List) p1, (Continuation) p2);
        kotlin.Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume before any view is touched.
        ResultKt.throwOnFailure(result);
        List items = (List) this.items;
        List visible;
        ChannelFilter channelFilter = ChannelFilter.INSTANCE;
        Intrinsics.checkNotNullParameter(items, "items");
        // Filtering keeps the original order and builds a new list; with the lock off, the
        // incoming list is passed on unchanged.
        if (ChannelFilter.isLockOn()) {
            ArrayList filtered = new ArrayList();
            for (Object element : items) {
                CachedChannel it = (CachedChannel) element;
                if (!ChannelFilter.isAdultCategory(it.getCategoryId(), it.getCategoryName())) {
                    filtered.add(element);
                }
            }
            visible = filtered;
        } else {
            visible = items;
        }
        CatchUpFragment host = this.fragment;
        O_2 channelAdapter = host.channelAdapter;
        if (channelAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
            throw null;
        }
        channelAdapter.b(visible);
        boolean empty = visible.isEmpty();
        int visibility = 0;
        View label;
        // An empty result shows emptyText with the no-channels message and hides infoText (8 is
        // GONE). Otherwise infoText is made VISIBLE (0).
        if (empty) {
            PlaylistBinding playlistBinding = host.binding;
            Intrinsics.checkNotNull(playlistBinding);
            ((TextView) playlistBinding.emptyText).setVisibility(0);
            PlaylistBinding playlistBinding2 = host.binding;
            Intrinsics.checkNotNull(playlistBinding2);
            ((TextView) playlistBinding2.emptyText).setText(R.string.catchup_no_channels);
            PlaylistBinding playlistBinding3 = host.binding;
            Intrinsics.checkNotNull(playlistBinding3);
            label = (TextView) playlistBinding3.infoText;
            visibility = 8;
        } else {
            PlaylistBinding playlistBinding = host.binding;
            Intrinsics.checkNotNull(playlistBinding);
            label = (TextView) playlistBinding.infoText;
        }
        label.setVisibility(visibility);
        Set events = DevTelemetry.events;
        Context context = host.T();
        // channel_count counts the filtered list, so hidden channels are not included; max_days is
        // the fragment's visibleDays.
        DevTelemetry.track(context, "catchup_open", MapsKt.mapOf(new Pair[]{new Pair("channel_count", Integer.valueOf(visible.size())), new Pair("max_days", Integer.valueOf(host.visibleDays))}));
        // Runs only when no channel is selected yet, so a later update keeps the current choice.
        // The first visible channel becomes selected, is highlighted in the adapter, and has its
        // programme list loaded.
        if (host.selectedChannel == null && !visible.isEmpty()) {
            host.selectedChannel = (CachedChannel) CollectionsKt.first(visible);
            CatchUpAdapter selectedAdapter = host.channelAdapter;
            if (selectedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("channelAdapter");
                throw null;
            }
            selectedAdapter.setSelectedStreamId(((CachedChannel) CollectionsKt.first(visible)).getStreamId());
            host.loadEpg();
        }
        return Unit.INSTANCE;
    }
}
