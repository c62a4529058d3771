/*
 * Holds two untyped slots, primary and secondary, whose contents depend on the constructor, and
 * each method casts them to the pair it needs, so a method only works on an instance built for its
 * role. With a base payload in primary and a LogTransport in secondary, the log methods wrap an
 * event, action or request together with a payload into a w1_2 message, send it through the
 * transport and swallow any Throwable. With a HashMap and a LockPool it releases reference-counted
 * locks, and with an ArrayMapCache and a SparseObjectArray it tracks one record per holder. With a
 * Room database it runs playlist and time-based queries, and it also serves as the Hilt builder
 * for the activity-retained component.
 */
package app.data.query2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.H0_2;
import androidx.recyclerview.widget.x0_2;

import animation.HolderInfo;

import app.di.ActivityRetainedComponentImpl;
import app.di.ApplicationComponentImpl;
import app.events.ActionCallback;

import billing.BillingEventSink;
import billing.BillingOutcome;

import billinglog.LogTransport;

import bitmappool.PoolSettings;

import dagger.internal.Preconditions;

import collection.ArrayMapCache;
import collection.ContainerMarkers;
import collection.SparseObjectArray;

import com.google.android.gms.internal.play_billing.A0_2;
import com.google.android.gms.internal.play_billing.A1_2;
import com.google.android.gms.internal.play_billing.C1_2;
import com.google.android.gms.internal.play_billing.D1_2;
import com.google.android.gms.internal.play_billing.e1;
import com.google.android.gms.internal.play_billing.f1_2;
import com.google.android.gms.internal.play_billing.h1_2;
import com.google.android.gms.internal.play_billing.j1_2;
import com.google.android.gms.internal.play_billing.k1_2;
import com.google.android.gms.internal.play_billing.l1_2;
import com.google.android.gms.internal.play_billing.n1_2;
import com.google.android.gms.internal.play_billing.o1_2;
import com.google.android.gms.internal.play_billing.p1_2;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.s1_2;
import com.google.android.gms.internal.play_billing.u1_2;
import com.google.android.gms.internal.play_billing.v1_2;
import com.google.android.gms.internal.play_billing.w1_2;
import com.beltaro.tv.data.model.PlaylistSyncMeta;

import kotlin.coroutines.Continuation;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import database.ColumnIndexes;

import decoding.HeaderSizeListener;

import destinations.CctDestinations;

import drawables.DrawableHolder;

import encodings.PayloadEncoding;

import imaging.DecodeOptions;


import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import locks.LockEntry;
import locks.LockPool;

import messaging.MessengerCompat;

import androidx.room.RoomDatabase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import transport.EventRuntime;

import ui.SystemBarsHelper;

public final class PlayBillingLogger implements BillingEventSink, ActivityRetainedComponentBuilder, PlaylistSyncMetaDao, ListUtils {
    /**
     * What this holds is set by the constructor: the base log payload, the lock map, the
     * holder-record map, the Room database, Resources or the application component.
     * logEventWithCode and logEventWithCodeAndFlag replace the payload here, so the code they set
     * carries into every later log call.
     */
    public Object primary;
    /**
     * Partner of primary: a LogTransport, a LockPool, a SparseObjectArray, a package name string
     * or the SavedStateHandleHolder.
     */
    public Object secondary;


    /**
     * Variant 6 builds the pair used by takeAction, removeEntry, putPostAction and clearPreAction;
     * any other value builds the map and pool that releaseKey uses.
     */
    public PlayBillingLogger(int variant) {
        switch (variant) {
            case 6:
                this.primary = new ArrayMapCache();
                this.secondary = new SparseObjectArray();
                break;
            default:
                this.primary = new HashMap();
                this.secondary = new LockPool(0);
                break;
        }
    }

    /**
     * Leaves both slots null; in the builder role, secondary is filled through
     * savedStateHandleHolder before build is called.
     */
    public PlayBillingLogger() {

    }

    /**
     * Chooses the messenger wrapper from the binder's interface descriptor, so exactly one slot is
     * non-null afterwards: primary for a platform Messenger, secondary for the compat one. Any
     * other descriptor, null included, is logged and rejected with RemoteException, which the
     * descriptor query itself can also throw.
     */
    public PlayBillingLogger(IBinder binder) throws RemoteException {
        String key = binder.getInterfaceDescriptor();
        if (Objects.equals(key, "android.os.IMessenger")) {
            this.primary = new Messenger(binder);
            this.secondary = null;
            return;
        }

        if (Objects.equals(key, "com.google.android.gms.iid.IMessengerCompat")) {
            this.secondary = new MessengerCompat(binder);
            this.primary = null;
            return;
        }

        Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(key)));
        throw new RemoteException();
    }

    /**
     * Builds the logging role: secondary gets a LogTransport bound to the PLAY_BILLING_LIBRARY
     * transport with proto encoding, and primary gets the base payload that each log method copies
     * from.
     */
    public PlayBillingLogger(Context context, p1_2 payload) {
        LogTransport logTransport = new LogTransport();
        try {
            EventRuntime.initialize(context);
            logTransport.transport = EventRuntime.getInstance().newFactory(CctDestinations.DEFAULT)
                    .getTransport("PLAY_BILLING_LIBRARY", new PayloadEncoding("proto"), new SystemBarsHelper(9));
        } catch (Throwable throwable) {
            // Logging stays disabled when the transport cannot be created
            logTransport.disabled = true;
        }


        this.secondary = logTransport;
        this.primary = payload;
    }

    public PlayBillingLogger(ArrayList primary, PoolSettings secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Throws when savedStateHandleHolder was not called first, because secondary is still
        // null; primary is cast as it stands and handed to the component.
        Preconditions.checkBuilderRequirement((SavedStateHandleHolder) this.secondary, SavedStateHandleHolder.class);
        return new ActivityRetainedComponentImpl((ApplicationComponentImpl) this.primary);
    }

    public Object collectForTime(long time, Continuation continuation) {
        // Runs an EpgMetaAction for the given time against the Room database in primary.
        // loadRecentChannels and getSyncMeta both route here, so they produce the same result for
        // the same id.
        return ColumnIndexes.runSuspending(continuation, new EpgMetaAction(time, 2), (RoomDatabase) this.primary, true, false);
    }

    /**
     * Looks up a string resource by name in the package whose name is held in secondary.
     * getIdentifier returns 0 for an unknown name, which maps to null instead of the
     * Resources.NotFoundException that getString would throw.
     */
    public String getStringResourceByName(String str) {
        String str2 = (String) this.secondary;
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(str, "string", str2);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    public void logEvent(f1_2 event) {
        try {
            logEventRaw(event, (p1_2) this.primary);
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Removes one interested thread from the lock entry for the key. When the count reaches zero,
     * it removes the entry from the map and offers it back to the pool. Both map changes happen
     * under this object's monitor, and the unlock runs after the monitor is released. Example:
     * interestedThreads 2 becomes 1 and the entry stays mapped; 1 becomes 0 and the entry is
     * removed.
     */
    public void releaseKey(String str) {
        final LockEntry lockEntry;
        synchronized (this) {
            Object value = ((HashMap) this.primary).get(str);
            // An unknown key throws NullPointerException here, so this must only be called for a
            // key that was acquired.
            Preconditions.checkNotNull(value, "Argument must not be null");
            lockEntry = (LockEntry) value;
            int i = lockEntry.interestedThreads;
            // A count already below one means more releases than acquisitions for this key.
            if (i < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + lockEntry.interestedThreads);
            }
            int i2 = i - 1;
            lockEntry.interestedThreads = i2;
            if (i2 == 0) {
                final LockEntry lockEntry2 = (LockEntry) ((HashMap) this.primary).remove(str);
                // Checks that the entry taken out of the map is the same one that was read and
                // decremented above.
                if (!lockEntry2.equals(lockEntry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lockEntry + ", but actually removed: " + lockEntry2 + ", safeKey: " + str);
                }
                LockPool LockPool = (LockPool) this.secondary;
                synchronized (LockPool.entries) {
                    // The pool keeps at most 10 spare entries; once it is full, the removed entry
                    // is simply dropped.
                    if (LockPool.entries.size() < 10) {
                        LockPool.entries.offer(lockEntry2);
                    }
                }
            }
        }
        // Unlocks the entry found above, even when that entry has just been returned to the pool.
        lockEntry.lock.unlock();
    }

    public Object syncPlaylist(PlaylistSyncMeta playlistSyncMeta, Continuation continuation) {
        // getClass() serves as a null check, throwing NullPointerException before any database
        // work.
        playlistSyncMeta.getClass();
        // Runs an ActionCallback built from this instance and the metadata against the database in
        // primary, passing the opposite flag pair to the one collectForTime uses.
        return ColumnIndexes.runSuspending(continuation, new ActionCallback(this, playlistSyncMeta, 8), (RoomDatabase) this.primary, false, true);
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // Null check, then stores the holder that build requires and returns this for chaining.
        savedStateHandleHolder.getClass();
        this.secondary = savedStateHandleHolder;
        return this;
    }

    /**
     * Returns the info stored for bit 4 or bit 8 in the holder's record and clears that bit. It
     * returns null when the holder has no record or the bit is not set. Example: for a record with
     * a = 12, asking for 4 leaves a = 8 and returns b; asking next for 8 leaves a = 0, returns c
     * and removes the record.
     */
    public HolderInfo takeAction(x0_2 holder, int i) {
        int index;
        HolderInfo info;
        ArrayMapCache records = (ArrayMapCache) this.primary;
        index = records.indexOfKey(holder);
        if (index >= 0) {
            H0_2 record = (H0_2) records.valueAt(index);
            if (record != null) {
                int i2 = record.a;
                if ((i2 & i) != 0) {
                    i2 &= ~i;
                    record.a = i2;
                    if (i == 4) {
                        info = record.b;
                    } else if (i == 8) {
                        info = record.c;
                    } else {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    // 12 is 4 | 8, so once neither bit remains the record is taken out of the map,
                    // emptied and handed to H0_2.d.b. info was read before this, so clearing b and
                    // c does not lose the return value.
                    if ((i2 & 12) == 0) {
                        records.removeAt(index);
                        record.a = 0;
                        record.b = null;
                        record.c = null;
                        H0_2.d.b(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Forgets a holder in both collections: its slot in the SparseObjectArray in secondary and its
     * record in the ArrayMapCache in primary.
     */
    public void removeEntry(x0_2 holder) {
        SparseObjectArray changedHolders = (SparseObjectArray) this.secondary;
        // Scans from the last index down, compares by identity and stops at the first match, so a
        // holder stored at several indexes loses only the highest one.
        int i = changedHolders.size() - 1;
        while (i >= 0) {
            if (holder != changedHolders.valueAt(i)) {
                i--;
                continue;
            }
            // Mark the matching slot as deleted
            final Object[] values = changedHolders.values;
            Object current = values[i];
            Object deleted = ContainerMarkers.DELETED;
            // Marking the slot with DELETED and setting garbage leaves the other entries where
            // they are; a slot that is already marked is left alone.
            if (current != deleted) {
                values[i] = deleted;
                changedHolders.garbage = true;
            }
            break;
        }
        H0_2 h = (H0_2) ((ArrayMapCache) this.primary).remove(
                holder);
        // A removed record is reset the same way takeAction resets one, so it keeps no reference
        // to the old info.
        if (h != null) {
            h.a = 0;
            h.b = null;
            h.c = null;
            H0_2.d.b(h);
        }
    }

    /**
     * Sets code i on the stored base payload through p1_2.D and keeps the result in primary, so
     * every later log call carries that code. A non-zero j is applied with f on a further copy
     * that is used for this event only; zero sends the updated payload unchanged.
     */
    public void logEventWithCode(f1_2 event, int i, long j) {
        try {
            A0_2 builder = (o1_2) ((p1_2) this.primary).l();
            builder.c();
            p1_2.D(
                    (p1_2) builder.l,
                    i);
            p1_2 payload = (p1_2)
                    builder.a();
            // Assigned before j is applied, so the per-call value never reaches primary.
            this.primary = payload;
            if (j != 0L) {
                o1_2 payloadBuilder = (o1_2) payload.l();
                payloadBuilder.f(j);
                payload = (p1_2) payloadBuilder.a();
            }
            logEventRaw(event, payload);
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Rebuilds the event with its v() sub-message changed by u1_2.r(z) and sends it. Unlike
     * logEventWithCode, it leaves primary unchanged. A non-zero j gives a one-off payload copy
     * with f(j); zero uses the stored payload.
     */
    public void logEventWithFlag(f1_2 event, long j, boolean z) {
        final f1_2 flaggedEvent;
        p1_2 payload;
        try {
            A0_2 eventBuilder = (e1) event.l();
            A0_2 builder = (s1_2)
                    event.v().l();

            builder.c();
            u1_2.r(
                    (u1_2) builder.l,
                    z);
            eventBuilder.c();
            f1_2.q((f1_2) eventBuilder.l,
                    (u1_2) builder.a());
            flaggedEvent = (f1_2)
                    eventBuilder.a();

            if (j != 0L) {
                final o1_2 payloadBuilder = (o1_2)
                        ((p1_2) this.primary).l();
                payloadBuilder.f(j);
                payload = (p1_2) payloadBuilder.a();
            } else {
                payload = (p1_2) this.primary;
            }
            logEventRaw(flaggedEvent, payload);
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Combines the two: code i is written into primary for good, flag z goes into a rebuilt copy
     * of the event, and a non-zero j affects only the payload sent with this event.
     */
    public void logEventWithCodeAndFlag(f1_2 event, int i, long j, boolean z) {
        try {
            A0_2 codeBuilder = (o1_2) ((p1_2) this.primary).l();
            codeBuilder.c();
            p1_2.D((p1_2) codeBuilder.l, i);
            this.primary = (p1_2) codeBuilder.a();
            A0_2 eventBuilder = (e1) event.l();
            A0_2 builder = (s1_2) event.v().l();
            builder.c();
            u1_2.r((u1_2) builder.l, z);
            eventBuilder.c();
            f1_2.q((f1_2) eventBuilder.l, (u1_2) builder.a());
            f1_2 flaggedEvent = (f1_2) eventBuilder.a();
            p1_2 payload;
            if (j == 0L) {
                payload = (p1_2) this.primary;
            } else {
                o1_2 payloadBuilder = (o1_2) ((p1_2) this.primary).l();
                payloadBuilder.f(j);
                payload = (p1_2) payloadBuilder.a();
            }
            logEventRaw(flaggedEvent, payload);
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Wraps the request with the current base payload through w1_2.v and sends it; a failure is
     * only logged.
     */
    public void logServiceRequest(k1_2 request) {
        try {
            final v1_2 builder = w1_2.s();
            builder.d((p1_2) this.primary);
            builder.c();
            w1_2.v((w1_2) builder.l,
                    request);
            final w1_2 message = (w1_2)
                    builder.a();
            ((LogTransport) this.secondary).log(message);
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Builds an action with IN_APP_BILLING_RESULT_UPDATE_ACTION and n1_2.v set to 4. It adds the
     * response code and debug message only when result is non-null; a null result still sends the
     * action, without result fields. It sends with the stored payload, or with a copy carrying
     * f(j) when j is non-zero.
     */
    public void logBillingResult(BillingOutcome result, long j) {
        try {
            A0_2 actionBuilder = n1_2.q();
            actionBuilder.c();
            n1_2.v((n1_2) actionBuilder.l, 4);
            l1_2 action = l1_2.IN_APP_BILLING_RESULT_UPDATE_ACTION;
            actionBuilder.c();
            n1_2.r((n1_2) actionBuilder.l,
                    action);
            if (result != null) {
                A0_2 resultBuilder = j1_2.r();
                int responseCode = result.responseCode;
                resultBuilder.c();
                j1_2.q((j1_2) resultBuilder.l, responseCode);
                String debugMessage = result.debugMessage;
                resultBuilder.c();
                j1_2.t((j1_2) resultBuilder.l, debugMessage);
                actionBuilder.c();
                n1_2.s((n1_2) actionBuilder.l,
                        (j1_2) resultBuilder.a());
            }
            v1_2 builder = w1_2.s();
            p1_2 payload;
            if (j == 0L) {
                payload = (p1_2) this.primary;
            } else {
                o1_2 payloadBuilder = (o1_2) ((p1_2) this.primary).l();
                payloadBuilder.f(j);
                payload = (p1_2) payloadBuilder.a();
            }
            builder.d(payload);
            builder.c();
            w1_2.w((w1_2) builder.l,
                    (n1_2) actionBuilder.a());
            w1_2 message = (w1_2) builder.a();
            ((LogTransport) this.secondary).log(message);
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Sends the settings inside an action built with n1_2.t and with n1_2.v set to 2. It always
     * uses the stored payload and has no per-call override.
     */
    public void logSettingsEvent(A1_2 settings) {
        try {
            final v1_2 builder = w1_2.s();
            builder.d((p1_2) this.primary);
            final A0_2 actionBuilder = n1_2.q();
            actionBuilder.c();
            n1_2.t((n1_2) actionBuilder.l);
            actionBuilder.c();
            n1_2.v((n1_2) actionBuilder.l, 2);
            actionBuilder.c();
            n1_2.u((n1_2) actionBuilder.l,
                    settings);
            builder.c();
            w1_2.w((w1_2) builder.l,
                    (n1_2) actionBuilder.a());
            w1_2 message = (w1_2) builder.a();
            ((LogTransport) this.secondary).log(message);
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Sends the device event with the stored payload through w1_2.q.
     */
    public void logDeviceEvent(C1_2 deviceEvent) {
        try {
            final LogTransport logTransport = (LogTransport) this.secondary;
            final v1_2 builder = w1_2.s();
            builder.d((p1_2) this.primary);
            builder.c();
            w1_2.q((w1_2) builder.l,
                    deviceEvent);
            logTransport.log((w1_2)
                    builder.a());
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * A null event sends nothing and never reaches the transport.
     */
    public void logCallbackEvent(D1_2 callbackEvent) {
        if (callbackEvent == null) {
            return;
        }
        try {
            final v1_2 builder = w1_2.s();
            builder.d((p1_2) this.primary);
            builder.c();
            w1_2.r((w1_2) builder.l, callbackEvent);
            ((LogTransport) this.secondary).log((w1_2) builder.a());
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Shared sender for events. It takes the payload as a parameter so callers can pass a per-call
     * copy instead of primary, and it drops a null event silently.
     */
    public void logEventRaw(f1_2 event, p1_2 payload) {
        if (event == null) {
            return;
        }
        try {
            final v1_2 builder = w1_2.s();
            builder.d(payload);
            builder.c();
            w1_2.t((w1_2) builder.l,
                    event);
            final w1_2 message = (w1_2)
                    builder.a();
            ((LogTransport) this.secondary).log(message);
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Works like logEventRaw, but sets an h1_2 action through w1_2.u and does not check the action
     * for null.
     */
    public void logAction(h1_2 action, p1_2 payload) {
        try {
            final v1_2 builder = w1_2.s();
            builder.d(payload);
            builder.c();
            w1_2.u((w1_2) builder.l,
                    action);
            ((LogTransport) this.secondary).log((w1_2) builder.a());
        } catch (Throwable th) {
            r_2.i("BillingLogger", "Unable to log.", th);
        }
    }

    /**
     * Decodes through ImageDecoder with a HeaderSizeListener built from i, i2 and options, and
     * accepts only an AnimatedImageDrawable. A source that decodes to a still image, which
     * ImageDecoder returns as a BitmapDrawable, fails with IOException instead of being returned.
     */
    public static DrawableHolder decodeAnimatedDrawable(ImageDecoder.Source source, int i, int i2, DecodeOptions options) throws IOException {
        final Drawable drawable = ImageDecoder.decodeDrawable(source,
                new HeaderSizeListener(i, i2, options));
        if (drawable instanceof AnimatedImageDrawable) {
            return new DrawableHolder(2, (AnimatedImageDrawable) drawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
    }

    /**
     * Gets the holder's record, or takes a new one from H0_2.a(), then stores info in c and sets
     * bit 8, so a later takeAction(holder, 8) returns this info. Any earlier c is overwritten.
     */
    public void putPostAction(x0_2 holder, HolderInfo info) {
        ArrayMapCache records = (ArrayMapCache) this.primary;
        H0_2 h2 = (H0_2) records.get(holder);
        if (h2 == null) {
            h2 = H0_2.a();
            records.put(holder, h2);
        }
        h2.c = info;
        h2.a |= 8;
    }

    /**
     * Clears only bit 1 of a and leaves the record mapped even when a becomes zero; a holder with
     * no record is ignored.
     */
    public void clearPreAction(x0_2 holder) {
        H0_2 h2 = (H0_2) ((ArrayMapCache) this.primary).get(holder);
        if (h2 == null) {
            return;
        }
        h2.a &= -2;
    }

    // PlaylistSyncMetaDao and ListUtils: the playlist_sync_meta DAO role (AppDatabase_Impl sets
    // primary to the database and secondary to the playlist_sync_meta insert adapter).

    @Override
    public Object loadRecentChannels(long playlistId, Continuation continuation) {
        // Same call as getSyncMeta: both pass the id to collectForTime as its time argument.
        return collectForTime(playlistId, continuation);
    }

    @Override
    public Object insertGap(PlaylistSyncMeta meta, Continuation continuation) {
        // Delegates to syncPlaylist, which rejects a null meta before touching the database.
        return syncPlaylist(meta, continuation);
    }

    @Override
    public Object getSyncMeta(long playlistId, Continuation continuation) {
        return collectForTime(playlistId, continuation);
    }
}
