/*
 * Holds two slots, context and delegate, whose types depend on the constructor, and each method
 * casts them to the pair its role expects. With a Context and a null delegate, it resolves
 * transport backend factories named in the manifest meta-data of TransportBackendDiscovery; it
 * parses them once and caches the name-to-class map in delegate. Other roles build the Hilt
 * service component, resend a messenger request when a reply asks for it, read and write the
 * vod_info_cache table, and wrap bitmap encoding. context is final, so only delegate can change
 * after construction.
 */
package app.data.query2;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;

import app.di.ApplicationComponentImpl;
import app.di.ServiceComponentImpl;

import availability.ApiAvailability;

import billing.BillingOutcome;

import bitmappool.BitmapStore;

import cached.CachedResource;

import collection.CompactMap;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import drawables.BitmapHolder;

import imaging.DecodeOptions;
import imaging.FileEncoder;

import dagger.internal.Preconditions;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import messaging.MessengerClient;
import messaging.MessengerExecutor;
import messaging.MessengerResultContinuation;

import androidx.room.RoomDatabase;

import tasks.Deferred;
import tasks.DeferredContinuation;

public final class TransportBackendRegistry implements DeferredContinuation, ServiceComponentBuilder, FileEncoder {
    public final Object context;
    public Object delegate;

    /**
     * Variant 8 pairs an AtomicReference with a CompactMap; any other value pairs a SparseIntArray
     * with the ApiAvailability singleton.
     */
    public TransportBackendRegistry(int variant) {
        switch (variant) {
            case 8:
                context = new AtomicReference();
                delegate = new CompactMap();
                break;
            default:
                ApiAvailability availability;
                availability = ApiAvailability.INSTANCE;
                context = new SparseIntArray();
                delegate = availability;
        }

    }

    public TransportBackendRegistry(BillingOutcome result, ArrayList items) {
        this.context = items;
        this.delegate = result;
    }

    /**
     * Pairs the database with the insert adapter that saveVodInfoCache writes through.
     */
    public TransportBackendRegistry(RoomDatabase cont) {
        this.context = cont;
        this.delegate = new EntityInsertAdapter(8);
    }

    /**
     * Variant 9 leaves delegate null, which createBackend needs in order to build its map on first
     * use; any other value puts a string in delegate.
     */
    public TransportBackendRegistry(Context context, int i) {
        switch (i) {
            case 9:
                this.delegate = null;
                this.context = context;
                break;
            default:
                this.context = context;
                this.delegate = "image_manager_disk_cache";
        }

    }

    public TransportBackendRegistry(Object context, Object delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * delegate starts null and must be set through service before build is called.
     */
    public TransportBackendRegistry(ApplicationComponentImpl component) {
        this.context = component;
    }

    /**
     * Returns a new factory for the backend name, or null when the name is unknown or its class
     * cannot be created. The first call fills delegate with the parsed map, or with an empty map
     * when no meta-data is found, so later calls skip the PackageManager lookup.
     */
    public CctBackendFactory createBackend(String str) {
        if (((Map) this.delegate) == null) {
            final Context appContext = (Context) this.context;
            String logTag = "BackendRegistry";
            Bundle metadata = null;
            try {
                final PackageManager packageManager = appContext.getPackageManager();
                if (packageManager == null) {
                    Log.w(logTag, "Context has no PackageManager.");
                    metadata = null;
                } else {
                    final ServiceInfo serviceInfo = packageManager.getServiceInfo(
                            new ComponentName(appContext, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w(logTag, "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w(logTag, "Application info not found.");
                metadata = null;
            }
            if (metadata == null) {
                Log.w(logTag, "Could not retrieve metadata, returning empty list of transport backends.");
                // Because the empty map is cached, a failed lookup is not retried and every name
                // then resolves to null.
                this.delegate = Collections.emptyMap();
            } else {
                // Maps every backend name listed under a "backend:" key to that key's suffix
                final HashMap backends = new HashMap<>();
                // Example: key "backend:pkg.Factory" with value "cct, cct2" maps both cct and cct2
                // to pkg.Factory, since substring(8) drops the 8-character prefix. Blank items
                // from extra commas are skipped, and a name listed under two keys keeps whichever
                // key the Bundle iteration visits last.
                for (final String key : metadata.keySet()) {
                    final Object value = metadata.get(key);
                    if (value instanceof String && key.startsWith("backend:")) {
                        for (String name : ((String) value).split(",", -1)) {
                            name = name.trim();
                            if (!name.isEmpty()) {
                                backends.put(name, key.substring(8));
                            }
                        }
                    }
                }
                this.delegate = backends;
            }

        }
        String className = (String) ((Map) this.delegate).get(str);
        if (className == null) {
            return null;
        }
        try {
            // Needs an accessible no-arg constructor. A class that is not a CctBackendFactory
            // subclass makes asSubclass throw ClassCastException, which none of the catches below
            // handles.
            return Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException cNFException) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", cNFException);
            return null;
        } catch (IllegalAccessException | InstantiationException invalidSomethingException) {
            String str12 = "Could not instantiate ";
            Log.w("BackendRegistry", str12 + className + ".", invalidSomethingException);
            return null;
        } catch (NoSuchMethodException | InvocationTargetException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + className, ex);
            return null;
        }
    }

    @Override
    public ServiceComponent build() {
        // Throws when service was not called first.
        Preconditions.checkBuilderRequirement((Service) this.delegate, Service.class);
        return new ServiceComponentImpl((ApplicationComponentImpl) this.context);
    }

    @Override
    public Object unwrapMessengerResult(Deferred task) {
        // getClass() acts as a null check on the client. A failed task, or one whose bundle lacks
        // the google.messenger key, is returned unchanged. Otherwise the bundle held in delegate
        // is sent again through the client, and that new task is returned, mapped by
        // MessengerResultContinuation on MessengerExecutor.
        MessengerClient client = (MessengerClient) this.context;
        client.getClass();
        boolean res = task.isSuccessful();
        if (!res) {
            return task;
        }
        Bundle bundle = (Bundle) task.getResult();
        if (bundle == null || !bundle.containsKey("google.messenger")) {
            return task;
        }
        return client.send((Bundle) this.delegate).continueWith(MessengerExecutor.INSTANCE, MessengerResultContinuation.INSTANCE);
    }

    /**
     * vod_info_cache DAO (built by the RoomDatabase constructor: context is the database, delegate
     * its insert adapter): the cached details of one movie, or null.
     */
    public Object getVodInfoCache(int streamId, kotlin.coroutines.Continuation<? super com.beltaro.tv.data.model.VodInfoCache> continuation) {
        return androidx.room.util.DBUtil.performSuspending((RoomDatabase) this.context, true, false, connection -> {
            androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT * FROM vod_info_cache WHERE streamId = ?");
            try {
                // SQLite parameters are one-based, so the single placeholder is index 1.
                statement.bindLong(1, streamId);
                // No row means nothing is cached for this id.
                if (!statement.step()) {
                    return null;
                }
                String[] text = new String[12];
                String[] columns = {"title", "plot", "director", "cast", "genre", "country", "releaseYear",
                        "runtimeMinutes", "imdbRating", "tmdbId", "coverBig", "youtubeTrailer"};
                // Columns are found by name, so their order in the table does not matter, but the
                // columns array must follow the constructor's argument order because text feeds it
                // by position; a missing column throws.
                for (int i = 0; i < columns.length; i++) {
                    int index = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, columns[i]);
                    text[i] = statement.isNull(index) ? null : statement.getText(index);
                }
                long fetchedAt = statement.getLong(androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fetchedAtUtcMs"));
                return new com.beltaro.tv.data.model.VodInfoCache(streamId, text[0], text[1], text[2], text[3], text[4], text[5],
                        text[6], text[7], text[8], text[9], text[10], text[11], fetchedAt);
            } finally {
                // Closing in finally releases the statement on the null return, the normal return
                // and any exception.
                statement.close();
            }
        }, continuation);
    }

    /** Stores (or replaces) a movie's cached details. */
    public Object saveVodInfoCache(com.beltaro.tv.data.model.VodInfoCache cache, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // performSuspending runs the insert as a write (read-only false) inside a transaction
        // (true), the opposite of the read above.
        return androidx.room.util.DBUtil.performSuspending((RoomDatabase) this.context, false, true, connection -> {
            ((EntityInsertAdapter) this.delegate).insert(connection, cache);
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public boolean encodeBitmapToFile(Object obj, File file, DecodeOptions options) {
        // Unwraps the cached BitmapDrawable, pairs its Bitmap with the BitmapStore in context, and
        // lets the FileEncoder in delegate write it; the result is that encoder's success flag.
        BitmapDrawable drawable = (BitmapDrawable) ((CachedResource) obj).get();
        Bitmap bitmap = drawable.getBitmap();
        BitmapHolder bitmapHolder = new BitmapHolder((BitmapStore) this.context, bitmap);
        boolean result = ((FileEncoder) this.delegate).encodeBitmapToFile(bitmapHolder, file, options);
        return result;
    }

    @Override
    public int getEncodeLength(DecodeOptions options) {
        // Delegated unchanged, so the length comes from the same encoder that writes the file.
        return ((FileEncoder) this.delegate).getEncodeLength(options);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // Null check, then stores the service that build requires and returns this for chaining.
        service.getClass();
        this.delegate = service;
        return this;
    }
}
