/*
 * Handles long presses for several list adapters, picking the action by actionId: 0 sends an EPG
 * row's channel to EpgAdapter.actions, 1 and 2 pass a favorite or channel to that adapter's
 * long-click callback, and 3 and any other value pass a playlist or series item to
 * MediaListAdapter.deleteListener.
 */
package epg;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import app.favorites.FavoritesAdapter;

import app.ui.handlers.ChannelAdapter;

import app.adapter.MediaListAdapter;

import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.data.model.Favorite;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.data.model.SeriesItem;

public final class EpgLongClickListener implements View.OnLongClickListener {
    public final int actionId;
    public final ListAdapter adapter;
    public final Object item;

    /**
     * The adapter and item types must match the actionId, since each case casts both and a
     * mismatch throws ClassCastException.
     */
    public EpgLongClickListener(ListAdapter adapter, Object obj, int i) {
        this.actionId = i;
        this.adapter = adapter;
        this.item = obj;
    }

    @Override
    public final boolean onLongClick(View v) {
        int i = this.actionId;
        Object obj = this.item;
        ListAdapter listAdapter = this.adapter;
        // Every case returns true, consuming the long press so the view does not also deliver a
        // click.
        switch (i) {
            case 0:
                EpgAdapter epgAdapter = (EpgAdapter) listAdapter;
                epgAdapter.actions.d(((EpgChannelItem) obj).channel, EmptyList.INSTANCE);
                return true;
            case 1:
                Intrinsics.checkNotNull((Favorite) obj);
                ((FavoritesAdapter) listAdapter).getOnItemLongClick().invoke((Favorite) obj);
                return true;
            case 2:
                Intrinsics.checkNotNull((Channel) obj);
                ((ChannelAdapter) listAdapter).onChannelLongClick.invoke((Channel) obj);
                return true;
            case 3:
                ((MediaListAdapter) listAdapter).deleteListener.invoke((Playlist) obj);
                return true;
            default:
                Intrinsics.checkNotNull((SeriesItem) obj);
                ((MediaListAdapter) listAdapter).deleteListener.invoke((SeriesItem) obj);
                return true;
        }
    }
}
