/*
 * Holds two untyped slots, first and second, whose contents depend on the constructor used; each
 * method casts them to the types it needs, so a method only works on an instance built for it.
 * Most methods treat first as a Room database and forward watch history queries, saves and deletes
 * to query helpers, one returning a Flow and the rest taking a Continuation. The int constructor
 * instead sets up either a key list with a key-to-list map, used by getOrCreateList and
 * findRegisteredTypes, or a bounded cache with an object pool, used by hashKey. Other methods read
 * the slots as a counter and flag, a stream pair, or a callback and executor.
 */
package app.data.query2;

import android.graphics.Bitmap;

import adapters.BaseInsertAdapter;
import kotlin.coroutines.Continuation;
import cachekey.CacheKey;
import callbacks.ResultCallback;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import dbutil.WatchHistoryKt;
import decode.BitmapDecodeListener;
import decode.MarkableBufferedStream;
import app.compat.FactoryHelper;
import factorypools.PoolFactory;
import hashing.DigestHolder;
import pool.BitmapStore;
import pools.ObjectPool;
import kotlinx.coroutines.flow.Flow;
import registry.TypeRegistration;
import results.QueryResult;
import runnables.CallbackRunnable;
import util.BoundedCache;
import util.ExceptionTrackingStream;
import util.HexChars;
import viewutil.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class WatchHistoryRepository implements BitmapDecodeListener {
    public Object first;
    public Object second;

    public WatchHistoryRepository() {
    }

    /**
     * Variant 8 sets up the ordered key list and registration map; any other value builds a
     * BoundedCache with 1000 and a pool of 10 holders from FactoryHelper(13), the pair hashKey
     * reads.
     */
    public WatchHistoryRepository(int variant) {
        switch (variant) {
            case 8:
                this.first = new ArrayList();
                this.second = new HashMap();
                break;
            default:
                this.first = new BoundedCache(1000L);
                this.second = PoolFactory.create(10, new FactoryHelper(13));
                break;
        }
    }

    /**
     * Expects first to be an AtomicInteger counter and second an AtomicBoolean. Once the flag is
     * set, each call fails without touching the counter; otherwise the counter grows by one and
     * must later be matched by release.
     */
    public boolean tryAcquire() {
        synchronized (this) {
            if (((AtomicBoolean) this.second).get()) {
                return false;
            }
            ((AtomicInteger) this.first).incrementAndGet();
            return true;
        }
    }

    public Object findItem(int storageId, String path, String title, Continuation<? super com.beltaro.tv.data.model.WatchHistoryItem> callback) {
        return WatchHistoryKt.performQuery(callback, new WatchHistoryQuery3(storageId, path, title), (RoomDatabase) this.first, true, false);
    }

    /**
     * Records the key once in the ordered list, so findRegisteredTypes visits keys in
     * first-registration order, and returns the live list from the map; anything the caller adds
     * to it is seen by later lookups.
     */
    public synchronized List getOrCreateList(String key) {
        List newSet;
        ArrayList arrayList = (ArrayList) this.first;
        if (!arrayList.contains(key)) {
            arrayList.add(key);
        }
        HashMap hashMap = (HashMap) this.second;
        newSet = (List) hashMap.get(key);
        if (newSet == null) {
            newSet = new ArrayList<>();
            hashMap.put(key, newSet);
        }
        return newSet;
    }

    @Override
    public void finishWrite(BitmapStore fileDownloadRequestCopyProgressListener, Bitmap headerBlocks) {
        // If the wrapped stream recorded an IOException, the bitmap is first handed back to the
        // store so it is not dropped, then the original exception is rethrown; with no recorded
        // exception this does nothing.
        ExceptionTrackingStream stream = (ExceptionTrackingStream) this.second;
        IOException exception = stream.exception;
        if (exception != null) {
            if (headerBlocks != null) {
                fileDownloadRequestCopyProgressListener.put(headerBlocks);
            }
            throw sneakyThrow(exception);
        }
    }

    @Override
    public void resetLength() {
        MarkableBufferedStream lockNextWebpHeaderSub = (MarkableBufferedStream) this.first;
        synchronized (lockNextWebpHeaderSub) {
            // Sets the mark limit to the buffer's current length while holding the stream's own
            // lock, so the update does not interleave with other users of that stream.
            lockNextWebpHeaderSub.markLimit = lockNextWebpHeaderSub.buffer.length;
        }
    }

    public Flow observeWatchHistory(int i, String str) {
        // The arguments arrive as (limit, token) and are passed to WatchHistoryQuery2 as (token,
        // limit); the array names watch_history as the table the flow depends on.
        return ViewUtils.createFlow((RoomDatabase) this.first, false, new String[]{"watch_history"}, new WatchHistoryQuery2(str, i));
    }

    /**
     * Walks the keys in list order and collects each distinct targetType whose registration
     * accepts eventType as its source and produces a subtype of eventTypeSecondary. For example, a
     * registration from Object to String, called with (Integer, CharSequence), matches because
     * Object accepts Integer and String is a CharSequence.
     */
    public synchronized ArrayList findRegisteredTypes(Class eventType, Class eventTypeSecondary) {
        ArrayList types;
        types = new ArrayList<>();
        for (String key : (ArrayList<String>) this.first) {
            List registrations = (List) ((HashMap) this.second).get(key);
            if (registrations != null) {
                for (TypeRegistration registration : (List<TypeRegistration>) registrations) {
                    if (registration.sourceType.isAssignableFrom(eventType) && eventTypeSecondary.isAssignableFrom(registration.targetType) && !types.contains(registration.targetType)) {
                        types.add(registration.targetType);
                    }
                }
            }
        }
        return types;
    }

    /** Returns the hex digest of the key, cached after the first computation. */
    public String hashKey(CacheKey samplerKey) {
        String str;
        // The cache lock is held only for the lookup and again for the store, so the digest work
        // runs unlocked. Two threads may both compute the same key, but they produce the same
        // string.
        synchronized (((BoundedCache) this.first)) {
            str = (String) ((BoundedCache) this.first).get(samplerKey);
        }
        if (str == null) {
            ObjectPool pool = (ObjectPool) this.second;
            // The pooled digest holder is returned on both the success and the failure path, so a
            // failing digest does not leave it borrowed.
            DigestHolder digestHolder = (DigestHolder) pool.acquire();
            try {
                samplerKey.updateDigest(digestHolder.messageDigest);
                byte[] digest = digestHolder.messageDigest.digest();
                char[] hexBuffer = HexChars.buffer;
                // The shared hex buffer is locked while it is filled and copied into the String,
                // because every caller writes into the same array.
                synchronized (hexBuffer) {
                    for (int i = 0; i < digest.length; i++) {
                        byte b = digest[i];
                        int i2 = i * 2;
                        char[] hexDigits = HexChars.digits;
                        // Each byte becomes two characters, high nibble first. The & 255 stops a
                        // negative byte from sign-extending into a huge index; for byte 0xA3,
                        // (0xA3 & 255) >>> 4 is 10 and 0xA3 & 15 is 3, so digits[10] and digits[3]
                        // go to positions 2i and 2i+1.
                        hexBuffer[i2] = hexDigits[(b & 255) >>> 4];
                        hexBuffer[i2 + 1] = hexDigits[b & 15];
                    }
                    str = new String(hexBuffer);
                }
                pool.release(digestHolder);
            } catch (Throwable th) {
                pool.release(digestHolder);
                throw th;
            }
        }
        // The result is stored even after a cache hit, which puts the same value back.
        synchronized (((BoundedCache) this.first)) {
            ((BoundedCache) this.first).put(samplerKey, str);
        }
        return str;
    }

    public Object querySeriesForChannels(Continuation callback, String str, List list) {
        // The IN list gets one placeholder per channel id, followed by one for the provider token,
        // so the statement has size + 1 parameters. For three ids the text reads channelId IN
        // (?,?,?) AND (providerToken = ? OR providerToken = ''), so rows with an empty token match
        // for any provider.
        StringBuilder sb = new StringBuilder("SELECT * FROM watch_history WHERE type = 'series' AND channelId IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(") AND (providerToken = ");
        sb.append("?");
        sb.append(" OR providerToken = '')");
        String string = sb.toString();
        return WatchHistoryKt.performQuery(callback, new WatchHistoryQuery(string, list, size, str), (RoomDatabase) this.first, true, false);
    }

    public void dispatchResult(QueryResult queryResult) {
        ResultCallback callback = (ResultCallback) this.first;
        int i = queryResult.code;
        Executor executor = (Executor) this.second;
        // Code 0 means success, and the value is delivered; any other code is passed on as is.
        // Both paths hand the callback to the executor instead of calling it directly.
        if (i == 0) {
            executor.execute(new com.google.common.util.concurrent.v_2(callback, queryResult.value, 3));
        } else {
            executor.execute(new CallbackRunnable(callback, i, 2));
        }
    }

    public void release() {
        synchronized (this) {
            ((AtomicInteger) this.first).decrementAndGet();
            if (((AtomicInteger) this.first).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.".toString());
            }
        }
    }

    /**
     * Both slots are stored as given; the caller chooses what they hold and must then call only
     * the methods that cast them to those types.
     */
    public WatchHistoryRepository(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    public WatchHistoryRepository(String str, BaseInsertAdapter appDatabase_Impl, FactoryHelper dao_Impl) {
        // Keeps the string in second and the adapter in first, the slot the database methods cast.
        this.second = str;
        this.first = appDatabase_Impl;
    }

    /** Rethrows the given throwable unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The newest {@code limit} rows of the provider (or with an empty token), newest first. */
    public Flow<List<com.beltaro.tv.data.model.WatchHistoryItem>> getRecent(int limit, String providerToken) {
        return observeWatchHistory(limit, providerToken);
    }

    public Object findItemByChannelName(String channelName, String type, String providerToken,
            Continuation<? super com.beltaro.tv.data.model.WatchHistoryItem> callback) {
        return WatchHistoryQueries.findItemByChannelName((RoomDatabase) this.first, channelName, type, providerToken, callback);
    }

    /** Keeps the newest row of each (providerToken, type, channelId) group (LiveStreamLoadBlock mode 2). */
    public Object dedupeProgress(Continuation<? super kotlin.Unit> callback) {
        return WatchHistoryKt.performQuery(callback, new LiveStreamLoadBlock(2), (RoomDatabase) this.first, false, true);
    }

    public Object clearProviderHistory(String providerToken, Continuation<? super kotlin.Unit> callback) {
        return WatchHistoryQueries.clearProviderHistory((RoomDatabase) this.first, providerToken, callback);
    }

    // The watch-history DAO under the names the screens call.

    /** The database behind the watch_history DAO. */
    public RoomDatabase getDb() {
        return (RoomDatabase) this.first;
    }

    /**
     * Returns the same first slot as getDb, cast the same way.
     */
    public RoomDatabase getDatabase() {
        return (RoomDatabase) this.first;
    }

    /** getRecent: the newest {@code limit} rows of the provider (or with an empty token). */
    public Flow<List<com.beltaro.tv.data.model.WatchHistoryItem>> loadRecent(int limit, String providerToken) {
        return getRecent(limit, providerToken);
    }

    /** The latest row of a movie or series ({@code type} "vod" or "series") for the provider. */
    public Object getVodProgress(int streamId, String type, String providerToken, Continuation<? super com.beltaro.tv.data.model.WatchHistoryItem> callback) {
        // The three arguments are passed to findItem positionally, becoming the storageId, path
        // and title of a WatchHistoryQuery3.
        return findItem(streamId, type, providerToken, callback);
    }

    /** The provider's movie rows (type "vod"), newest first. */
    public Object getHistory(String providerToken, Continuation<? super List<com.beltaro.tv.data.model.WatchHistoryItem>> callback) {
        return WatchHistoryQueries.findByType((RoomDatabase) this.first, "vod", providerToken, callback);
    }

    public Object saveItem(com.beltaro.tv.data.model.WatchHistoryItem item, Continuation<? super kotlin.Unit> callback) {
        return WatchHistoryQueries.saveItem((RoomDatabase) this.first, item, callback);
    }

    public Object remove(long id, Continuation<? super kotlin.Unit> callback) {
        return WatchHistoryQueries.remove((RoomDatabase) this.first, id, callback);
    }

    public Object remove2(com.beltaro.tv.data.model.WatchHistoryItem item, Continuation<? super kotlin.Unit> callback) {
        // Deletes by the item's id alone, so the item's other fields play no part.
        return remove(item.getId(), callback);
    }

    /** Deletes every row. */
    public Object clearAll(Continuation<? super kotlin.Unit> callback) {
        return WatchHistoryQueries.remove((RoomDatabase) this.first, 0L, callback);
    }

    /** Puts a removed row back. */
    public Object insert(com.beltaro.tv.data.model.WatchHistoryItem item, Continuation<? super kotlin.Unit> callback) {
        // Uses the same save path as saveItem.
        return WatchHistoryQueries.saveItem((RoomDatabase) this.first, item, callback);
    }
}
