/*
 * Holds two untyped references, first and second, that each method casts to the types it needs, so
 * an instance only works with the methods matching how it was filled; others fail with
 * ClassCastException. As a slot table, first is an int array using -1 for empty entries and second
 * a list of items whose k values track positions, which ensureSize, invalidateAfter and the offset
 * methods keep in step. As the channels DAO, first is the RoomDatabase and second the insert
 * adapter; reads pass true, false to ColumnIndexes.execute and writes pass false, true. The
 * remaining methods forward remote, load, padding and request manager calls from the same fields.
 */
package app.data.query2;

import android.content.Context;
import android.graphics.Rect;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.Animation;

import cardview.CardView;
import androidx.recyclerview.widget.D0_2;

import api.RemoteKey;
import compat.ApplyListener;
import compat.LoadStatusBlock;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import dbutil.ColumnIndexes;
import flows.ViewUtils;
import fragments.FragmentRegistry;
import keys.Key;
import loader.CachePolicy;
import loader.GeneratorCallback;
import loader.LoadGenerator;
import model.registry.LoadEntry;
import app.playlist.LiveStreamLoadBlock;
import remote.RemoteClient;
import requests.LifecycleWrapper;
import requests.RemovalListener;
import requests.RequestManagerFactory;
import kotlinx.coroutines.flow.Flow;
import tasks.CompletionCallback;
import tasks.RemoteAction;
import tree.SupportTree;
import ui.Padding;
import ui.PaddingCallback;
import com.bumptech.glide.util.Util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ItemSlotHolder implements com.bumptech.glide.load.data.d_2, RemoteAction, ApplyListener, ChannelDao {

    public Object first;
    public Object second;

    /**
     * Argument order is second then first, the reverse of the fields, so callers must pass them in
     * that order.
     */
    public ItemSlotHolder(Object second, Object first) {
        this.second = second;
        this.first = first;
    }

    public ItemSlotHolder(Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
    }

    public ItemSlotHolder(Animation animation) {
        this.first = animation;
        this.second = null;
    }

    public ItemSlotHolder() {}

    @Override // tasks.RemoteAction
    public void perform() {
        // first must be the RemoteClient and second the RemoteKey; every run passes true and a
        // fresh CompletionCallback.
        RemoteClient client = (RemoteClient) this.first;
        RemoteKey key = (RemoteKey) this.second;
        try {
            client.invokeRemote(key, true, new CompletionCallback());
        } catch (RemoteException ignored) {
            // remote failures are ignored
        }
    }

    public void clear() {
        // Resets every slot to -1 and drops the list; a null array stays null, so a later
        // ensureSize builds it from scratch.
        int[] slots = (int[]) this.first;
        if (slots != null) {
            Arrays.fill(slots, -1);
        }
        this.second = null;
    }

    @Override // com.bumptech.glide.load.data.d_2
    public void c(Exception exc) {
        LoadGenerator generator = (LoadGenerator) this.second;
        LoadEntry entry = (LoadEntry) this.first;
        // The call is acted on only while the generator's current loadEntry is this very entry,
        // compared by identity rather than equals; a null or different entry makes the call a
        // no-op.
        if (generator.loadEntry == null || generator.loadEntry != entry) {
            return;
        }
        LoadGenerator currentGenerator = (LoadGenerator) this.second;
        LoadEntry currentEntry = (LoadEntry) this.first;
        // The failure reaches the generator's callback with the original key, the exception, the
        // entry's fetcher and the value of that fetcher's e().
        currentGenerator.callback.onLoadFailed(currentGenerator.originalKey, exc, currentEntry.fetcher, currentEntry.fetcher.e());
    }

    @Override // com.bumptech.glide.load.data.d_2
    public void d(Object obj) {
        LoadGenerator generator = (LoadGenerator) this.second;
        LoadEntry entry = (LoadEntry) this.first;
        if (generator.loadEntry == null || generator.loadEntry != entry) {
            return;
        }
        LoadGenerator currentGenerator = (LoadGenerator) this.second;
        LoadEntry currentEntry = (LoadEntry) this.first;
        CachePolicy policy = currentGenerator.helper.cachePolicy;
        // A null result always skips caching; non-null data is cached only when the policy accepts
        // what fetcher.e() returns for this fetcher.
        if (obj != null && policy.isCacheable(currentEntry.fetcher.e())) {
            // Cached data is parked on the generator, and the callback is asked to reschedule
            // instead of receiving the data now.
            currentGenerator.dataToCache = obj;
            currentGenerator.callback.reschedule();
        } else {
            GeneratorCallback callback = currentGenerator.callback;
            Key key = currentEntry.key;
            com.bumptech.glide.load.data.e_2 fetcher = currentEntry.fetcher;
            // Otherwise the data goes straight to onDataReady under the entry's own key, with
            // originalKey passed last.
            callback.onDataReady(key, obj, fetcher, fetcher.e(), currentGenerator.originalKey);
        }
    }

    public Object performWrite(Continuation continuation) {
        // deleteAll runs through here: mode 19 as a write, the same first step that
        // replaceChannels and prepareLiveImport take.
        return ColumnIndexes.execute(continuation, new LiveStreamLoadBlock(19), (RoomDatabase) this.first, false, true);
    }

    public void ensureSize(int position) {
        int[] slots = (int[]) this.first;
        // With no array yet, at least 11 slots are made, all -1: position 3 gives Math.max(3, 10)
        // + 1 = 11, and position 40 gives 41.
        if (slots == null) {
            int max = Math.max(position, 10) + 1;
            int[] created = new int[max];
            this.first = created;
            Arrays.fill(created, -1);
            return;
        }
        // Growth doubles the length until position fits: length 11 and position 25 go 11, 22, 44,
        // then the old 11 values are copied and slots 11 to 43 are set to -1.
        if (position >= slots.length) {
            int length = slots.length;
            while (length <= position) {
                length *= 2;
            }
            int[] grown = new int[length];
            System.arraycopy(slots, 0, grown, 0, slots.length);
            this.first = grown;
            Arrays.fill(grown, slots.length, grown.length, -1);
        }
    }

    public Flow observeChannels() {
        // Uses the same tables and mode 18 block as getAllChannels; the only difference is the
        // true flag passed to createFlow.
        String[] tables = {"channels", "active_provider"};
        LiveStreamLoadBlock observer = new LiveStreamLoadBlock(18);
        return ViewUtils.createFlow((RoomDatabase) this.first, true, tables, observer);
    }

    public Flow observeCatchUpChannels() {
        return ViewUtils.createFlow((RoomDatabase) this.first, false, new String[]{"channels", "active_provider"}, new LiveStreamLoadBlock(15));
    }

    public Object getChannel(int streamId, Continuation continuation) {
        // ChannelQuery mode 2 yields the active provider's CachedChannel for the id, or null when
        // none matches.
        return ColumnIndexes.execute(continuation, new ChannelQuery(streamId, 2), (RoomDatabase) this.first, true, false);
    }

    public Object performRead(Continuation continuation) {
        // This mode 21 read is shared by countAll, load, count and loadAll.
        return ColumnIndexes.execute(continuation, new LiveStreamLoadBlock(21), (RoomDatabase) this.first, true, false);
    }

    @Override // compat.ApplyListener
    public LoadStatusBlock onApply(View view, LoadStatusBlock loadStatusBlock) {
        // The callback gets a fresh Padding holding second's four values, never the stored
        // instance itself.
        Padding padding = new Padding();
        Padding source = (Padding) this.second;
        padding.left = source.left;
        padding.top = source.top;
        padding.right = source.right;
        padding.bottom = source.bottom;
        return ((PaddingCallback) this.first).onApplyWithPadding(view, loadStatusBlock, padding);
    }

    public com.bumptech.glide.o_2 getOrCreate(Context context, com.bumptech.glide.c_2 glide, androidx.lifecycle.w_2 lifecycle, FragmentRegistry registry, boolean startImmediately) {
        // Must run on the main thread; the HashMap below is read and written without locking.
        Util.assertMainThread();
        Util.assertMainThread();
        HashMap map = (HashMap) this.first;
        com.bumptech.glide.o_2 manager = (com.bumptech.glide.o_2) map.get(lifecycle);
        // There is one manager per lifecycle: a hit is returned as is, and startImmediately only
        // matters when a manager is created here.
        if (manager == null) {
            LifecycleWrapper wrapper = new LifecycleWrapper(lifecycle);
            SupportTree tree = new SupportTree(this, registry);
            manager = ((RequestManagerFactory) this.second).build(glide, wrapper, tree, context);
            map.put(lifecycle, manager);
            wrapper.addListener(new RemovalListener(this, lifecycle));
            if (startImmediately) {
                manager.j();
            }
        }
        return manager;
    }

    public int invalidateAfter(int position) {
        int[] slots = (int[]) this.first;
        // Returns -1 when there is no array or position lies past its end, and the list is left
        // untouched.
        if (slots == null) {
            return -1;
        }
        if (position >= slots.length) {
            return -1;
        }
        List list = (List) this.second;
        int nextPosition = -1;
        if (list != null) {
            // Scans the list from the end for an item whose k equals position and removes it, so
            // that item cannot be taken as the stop point below.
            D0_2 match = null;
            if (list != null) {
                int size = list.size();
                while (true) {
                    size--;
                    if (size >= 0) {
                        D0_2 candidate = (D0_2) ((List) this.second).get(size);
                        if (candidate.k == position) {
                            match = candidate;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (match != null) {
                ((List) this.second).remove(match);
            }
            // Then takes the first item in list order with k at or above position, removes it, and
            // uses its k as the stop point.
            int remaining = ((List) this.second).size();
            int index = 0;
            while (true) {
                if (index >= remaining) {
                    index = -1;
                    break;
                }
                if (((D0_2) ((List) this.second).get(index)).k >= position) {
                    break;
                }
                index++;
            }
            if (index != -1) {
                D0_2 next = (D0_2) ((List) this.second).get(index);
                ((List) this.second).remove(index);
                nextPosition = next.k;
            }
        }
        // Example with 20 slots, position 5 and items k = 3, 5, 8: the 5 is removed, 8 becomes the
        // stop point and is removed, slots 5 to 8 become -1 and 9 is returned; with no such item,
        // every slot from 5 up is cleared and 20 is returned.
        if (nextPosition == -1) {
            int[] current = (int[]) this.first;
            Arrays.fill(current, position, current.length, -1);
            return ((int[]) this.first).length;
        }
        // min keeps end within the array when the stop point is at or past its last index.
        int end = Math.min(nextPosition + 1, ((int[]) this.first).length);
        Arrays.fill((int[]) this.first, position, end, -1);
        return end;
    }

    public void offsetForAddition(int position, int count) {
        int[] slots = (int[]) this.first;
        // Nothing changes, the list included, when there is no array or position is past its end.
        if (slots != null && position < slots.length) {
            int end = count + position;
            // ensureSize makes the array reach index end before the shift.
            ensureSize(end);
            int[] current = (int[]) this.first;
            // Shifts the tail right by count and drops the last count values: with 20 slots,
            // position 4 and count 3, slots 4 to 16 are copied into 7 to 19, then 4 to 6 become
            // -1.
            System.arraycopy(current, position, current, end, (current.length - position) - count);
            Arrays.fill((int[]) this.first, position, end, -1);
            List list = (List) this.second;
            if (list == null) {
                return;
            }
            int size = list.size();
            while (true) {
                size--;
                if (size >= 0) {
                    D0_2 item = (D0_2) ((List) this.second).get(size);
                    int itemPosition = item.k;
                    // Items at or after position move up by count to follow their slots; earlier
                    // items keep their k.
                    if (itemPosition >= position) {
                        item.k = itemPosition + count;
                    }
                } else {
                    return;
                }
            }
        }
    }

    public void offsetForRemoval(int position, int count) {
        int[] slots = (int[]) this.first;
        if (slots != null && position < slots.length) {
            int end = count + position;
            ensureSize(end);
            int[] current = (int[]) this.first;
            // Shifts the tail left by count: with 20 slots, position 4 and count 3, slots 7 to 19
            // are copied into 4 to 16, and the last three become -1.
            System.arraycopy(current, end, current, position, (current.length - position) - count);
            int[] shifted = (int[]) this.first;
            Arrays.fill(shifted, shifted.length - count, shifted.length, -1);
            List list = (List) this.second;
            if (list == null) {
                return;
            }
            int size = list.size();
            while (true) {
                // Walking from the end lets remove(size) drop an item without skipping the next
                // one to check.
                size--;
                if (size >= 0) {
                    D0_2 item = (D0_2) ((List) this.second).get(size);
                    int itemPosition = item.k;
                    if (itemPosition >= position) {
                        // Items inside the removed range, k from 4 to 6 in the example, are
                        // dropped; those at 7 or later move down by count.
                        if (itemPosition < end) {
                            ((List) this.second).remove(size);
                        } else {
                            item.k = itemPosition - count;
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }

    public void setPadding(int left, int top, int right, int bottom) {
        CardView cardView = (CardView) this.second;
        // Stores the raw values in the card's n rect, then passes each side plus the matching side
        // of its m rect to CardView.a: left 4 with m.left 2 gives 6.
        cardView.n.set(left, top, right, bottom);
        Rect rect = cardView.m;
        CardView.a(cardView, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }

    // ChannelDao: the channels DAO role (AppDatabase_Impl sets first to the database and second
    // to the channels insert adapter).

    /** The database under the name the advanced home's channel section reads. */
    public RoomDatabase getDatabase() {
        return (RoomDatabase) this.first;
    }

    @Override
    public RoomDatabase getDb() {
        return (RoomDatabase) this.first;
    }

    @Override
    public Object countAll(Continuation continuation) {
        return performRead(continuation);
    }

    @Override
    public Object load(Continuation continuation) {
        return performRead(continuation);
    }

    @Override
    public Object getById(int streamId, Continuation continuation) {
        return getChannel(streamId, continuation);
    }

    @Override
    public Object getFavoriteStreamIds(Continuation continuation) {
        // Mode 10 yields Integer ids; the DAO hands them out as Long.
        return ColumnIndexes.execute(continuation, connection -> {
            List ids = (List) new LiveStreamLoadBlock(10).invoke(connection);
            java.util.ArrayList<Long> result = new java.util.ArrayList<>(ids.size());
            for (Object id : ids) {
                // A null id stays null rather than failing on unboxing, and the result list is
                // sized to the ids read.
                result.add(id == null ? null : ((Integer) id).longValue());
            }
            return result;
        }, (RoomDatabase) this.first, true, false);
    }

    @Override
    public Object replaceChannels(List channels, Continuation continuation) {
        // One transaction: the active provider's rows go, then the new rows are inserted; the
        // search index (channels_fts) is rebuilt from them, as the M3U import does (modes 13, 11).
        return ColumnIndexes.execute(continuation, connection -> {
            new LiveStreamLoadBlock(19).invoke(connection);
            new LiveStreamLoadBlock(13).invoke(connection);
            ((EntityInsertAdapter) this.second).insertAll((D0.a_2) connection, channels);
            new LiveStreamLoadBlock(11).invoke(connection);
            return kotlin.Unit.INSTANCE;
        }, (RoomDatabase) this.first, false, true);
    }

    @Override
    public Object setFavorite(boolean favorite, int streamId, Continuation continuation) {
        return ColumnIndexes.execute(continuation, new FavoriteUpdate(favorite, streamId), (RoomDatabase) this.first, false, true);
    }

    @Override
    public Object loadFromDb(Continuation continuation) {
        return ColumnIndexes.execute(continuation, new LiveStreamLoadBlock(18), (RoomDatabase) this.first, true, false);
    }

    @Override
    public Object countBySource(String providerToken, Continuation continuation) {
        return ColumnIndexes.execute(continuation, connection -> {
            // Rows are counted for the given token directly, not through active_provider, so any
            // provider's rows can be counted, whether it is active or not.
            D0.c_2 statement = ((D0.a_2) connection).j0("SELECT COUNT(*) FROM channels WHERE providerToken = ?");
            try {
                statement.R(1, providerToken);
                // Gives 0 when d0() reports no row; otherwise it gives the first column, narrowed
                // to int.
                return statement.d0() ? (int) statement.P(0) : 0;
            } finally {
                statement.close();
            }
        }, (RoomDatabase) this.first, true, false);
    }

    @Override
    public Object insertAll(List channels, Continuation continuation) {
        // This only inserts, with no clearing and no index rebuild; prepareLiveImport, insertAll
        // and finishLiveImport together take the same steps as replaceChannels, but as three
        // separate execute calls.
        return ColumnIndexes.execute(continuation, connection -> {
            ((EntityInsertAdapter) this.second).insertAll((D0.a_2) connection, channels);
            return kotlin.Unit.INSTANCE;
        }, (RoomDatabase) this.first, false, true);
    }

    @Override
    public Object prepareLiveImport(Continuation continuation) {
        // Modes 19 and 13: the active provider's channels, then the search index.
        return ColumnIndexes.execute(continuation, connection -> {
            new LiveStreamLoadBlock(19).invoke(connection);
            new LiveStreamLoadBlock(13).invoke(connection);
            return kotlin.Unit.INSTANCE;
        }, (RoomDatabase) this.first, false, true);
    }

    @Override
    public Object finishLiveImport(Continuation continuation) {
        // Mode 11 fills channels_fts from the active provider's channels.
        return ColumnIndexes.execute(continuation, new LiveStreamLoadBlock(11), (RoomDatabase) this.first, false, true);
    }

    @Override
    public Flow getAllChannels() {
        // Runs the mode 18 block as a Flow with the false flag; loadFromDb runs the same block
        // once.
        return ViewUtils.createFlow((RoomDatabase) this.first, false, new String[]{"channels", "active_provider"}, new LiveStreamLoadBlock(18));
    }

    @Override
    public Flow searchChannels(String query) {
        return ChannelQueries.searchChannels((RoomDatabase) this.first, query);
    }

    @Override
    public Flow searchChannelsFts(String ftsQuery) {
        return ChannelQueries.searchChannelsFts((RoomDatabase) this.first, ftsQuery);
    }

    @Override
    public Flow getRecentChannels() {
        return ViewUtils.createFlow((RoomDatabase) this.first, false, new String[]{"channels", "active_provider"}, new LiveStreamLoadBlock(20));
    }

    @Override
    public Flow getChannelsByCategory(String categoryId) {
        return ChannelQueries.getChannelsByCategory((RoomDatabase) this.first, categoryId);
    }

    @Override
    public Flow getFavoriteChannels() {
        return ViewUtils.createFlow((RoomDatabase) this.first, false, new String[]{"channels", "active_provider"}, new LiveStreamLoadBlock(17));
    }

    @Override
    public Object loadChannel(int streamId, Continuation<? super com.beltaro.tv.data.model.CachedChannel> continuation) {
        return getChannel(streamId, continuation);
    }

    @Override
    public Object getMaxCatchUpDays(Continuation<? super Integer> continuation) {
        return ColumnIndexes.execute(continuation, new LiveStreamLoadBlock(8), (RoomDatabase) this.first, true, false);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        return performRead(continuation);
    }

    /** The number of the active provider's channels (mode 21), as LibraryRefresher counts them. */
    public Object loadAll(Continuation continuation) {
        return performRead(continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super kotlin.Unit> continuation) {
        return performWrite(continuation);
    }
}
