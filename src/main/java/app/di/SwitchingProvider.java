/*
 * Builds each application-wide object the component hands out, choosing the recipe by the integer
 * id fixed at construction. get() pulls dependencies back through the component's provider fields
 * and DAO getters, so one case can start others in turn: case 19 needs cases 1, 8, 9, 4 and 2, and
 * case 9 then needs case 7. Whether a dependency is rebuilt or reused depends on those provider
 * fields, not on this class. An id with no case throws AssertionError. Case 3 checks the database
 * file on disk and may delete it before Room builds the database.
 */
package app.di;

import app.playlist.AppUtils;
import app.playlist.LibraryRefresher;
import app.playlist.NetworkChecker;
import app.playlist.PlaylistStatusChecker;
import app.playlist.PrefsManager;

import android.content.Context;

import app.data.query2.ActivityAdvancedBinding;
import app.data.query2.CategoryDao;
import app.data.query2.DatabaseMigration;
import app.data.query2.DatabaseMigrations;
import app.data.query2.FavoriteDao;
import app.data.query2.ItemSlotHolder;
import app.data.query2.PlayBillingLogger;
import app.data.query2.PlaylistDao;
import app.data.query2.PlaylistDao2;
import app.data.query2.TransportBackendRegistry;

import app.events.BillingManager;

import app.repository.AuthRepository;
import app.repository.ChannelRepository;
import app.repository.EpgParser;
import app.repository.FavoritesRepository;
import app.repository.PlaylistInfoRepository;
import app.repository.PlaylistRepository;
import app.repository.PlaylistSyncRepository;
import app.repository.PlaylistValidator;
import app.repository.ProviderClaimRepository;
import app.repository.VodRepository;

import app.weather.WeatherRepository;

import com.beltaro.tv.data.api.BackendApi;
import com.beltaro.tv.data.api.DeviceAuthInterceptor;
import com.beltaro.tv.data.api.DeviceSelfApi;
import com.beltaro.tv.data.api.DeviceSession;
import com.beltaro.tv.data.api.DeviceTokenAuthenticator;
import com.beltaro.tv.data.local.AppDatabase;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import okhttp3.OkHttpClient;
import u0.x_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class SwitchingProvider implements C4.c_2 {
    public final ApplicationComponentImpl component;

    public final int providerId;

    public SwitchingProvider(ApplicationComponentImpl component, int providerId) {
        this.component = component;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0: {
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                Intrinsics.checkNotNullParameter(prefsManager, "prefs");
                // Returns whatever AppUtils.INSTANCE.getOrCreateClient gives for these settings;
                // cases 5, 10 and 15 cast the result to OkHttpClient.
                return AppUtils.INSTANCE.getOrCreateClient(prefsManager);
            }

            case 1: {
                // PrefsManager depends on nothing but the application context. Most cases (13 of
                // the 22) pull it through prefsProvider.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                Intrinsics.checkNotNullParameter(context, "context");
                return new PrefsManager(context);
            }

            case 2: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                AppDatabase db = (AppDatabase) component.databaseProvider.get();
                Intrinsics.checkNotNullParameter(db, "db");
                // The active provider DAO comes straight from the database instead of through a
                // component getter, behind the same two null checks.
                TransportBackendRegistry activeProviderDao = db.getActiveProviderDao();
                Preconditions.checkNotNullFromProvides(activeProviderDao);
                PlayBillingLogger sourceDao = component.getSourceDao();
                return new VodRepository(context, prefsManager, activeProviderDao, sourceDao);
            }

            case 3: {
                // Case 3 builds the AppDatabase that every DAO getter reads. Before Room opens the
                // file, an old on-disk schema may be wiped.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                DatabaseMigration[] allMigrations = DatabaseMigrations.ALL;
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    // The check runs only when the database file already exists, so a first launch
                    // goes straight to the build.
                    java.io.File dbFile = context.getDatabasePath("beltaro_db");
                    if (dbFile.exists()) {
                        // The database is opened read-only and closed in finally, so the check
                        // holds no handle when the file is later deleted or opened by Room.
                        android.database.sqlite.SQLiteDatabase probe = android.database.sqlite.SQLiteDatabase.openDatabase(
                            dbFile.getAbsolutePath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
                        int onDiskVersion;
                        try {
                            onDiskVersion = probe.getVersion();
                        } finally {
                            probe.close();
                        }
                        // SQLite reports version 0 for a file with no schema version set, and such
                        // a file is kept. For example, on-disk version 12 is below 13, so the file
                        // is deleted and rebuilt empty; versions 13 and up are left for Room's
                        // migrations.
                        if (onDiskVersion != 0 && onDiskVersion < 13) {
                            android.util.Log.w("AppModule",
                                "Wiping beltaro_db (on-disk v=" + onDiskVersion + " < app v=13) — "
                                + "cache rebuilds from Xtream API.");
                            context.deleteDatabase("beltaro_db");
                        }
                    }
                } catch (Throwable probeErr) {
                    // Any Throwable from opening or reading the file, Errors included, is only
                    // logged; the build below still runs.
                    android.util.Log.w("AppModule", "beltaro_db version probe failed: " + probeErr.getMessage());
                }
                try {
                    // First build attempt on the file named beltaro_db.
                    x_2 buildAttempt = a.a_2.m(context, AppDatabase.class, "beltaro_db");
                    // Passes the first 12 entries of DatabaseMigrations.ALL as varargs.
                    // Arrays.copyOf truncates a longer array and pads a shorter one with nulls.
                    buildAttempt.a(Arrays.copyOf(allMigrations, 12));
                    buildAttempt.n = true;
                    buildAttempt.o_3 = true;
                    AppDatabase appDatabase = (AppDatabase) buildAttempt.b();
                    return appDatabase;
                } catch (Throwable rerr) {
                    // If anything in the first attempt throws, the database is deleted and the
                    // same build steps run once more.
                    android.util.Log.e("AppModule",
                        "Room build failed, wiping + retrying: " + rerr.getMessage(), rerr);
                    try {
                        // A failed delete is ignored so that the retry still runs.
                        context.deleteDatabase("beltaro_db");
                    } catch (Throwable ignored) { /* best effort */ }
                    // The retry has no catch, so a second failure propagates out of get().
                    x_2 buildAttempt = a.a_2.m(context, AppDatabase.class, "beltaro_db");
                    buildAttempt.a(Arrays.copyOf(allMigrations, 12));
                    buildAttempt.n = true;
                    buildAttempt.o_3 = true;
                    AppDatabase appDatabase = (AppDatabase) buildAttempt.b();
                    return appDatabase;
                }
            }

            case 4: {
                // ChannelRepository takes the database twice: once directly and once to take the
                // favorites DAO. Both come from databaseProvider.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                AppDatabase database = (AppDatabase) component.databaseProvider.get();
                ItemSlotHolder playlistDao = component.getPlaylistDao();
                CategoryDao catalogDao = component.getCatalogDao();
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                PlayBillingLogger sourceDao = component.getSourceDao();
                FavoriteDao subscriptionDao = component.getSubscriptionDao();
                AppDatabase db = (AppDatabase) component.databaseProvider.get();
                Intrinsics.checkNotNullParameter(db, "db");
                PlaylistDao favoritesDao = db.getFavoritesDao();
                Preconditions.checkNotNullFromProvides(favoritesDao);
                return new ChannelRepository(context, database, playlistDao, catalogDao, prefsManager, sourceDao, subscriptionDao, favoritesDao);
            }

            case 5: {
                // BackendApi uses the base client unchanged, with no device authentication, unlike
                // case 15.
                OkHttpClient client = (OkHttpClient) component.clientProvider.get();
                Gson gson = (Gson) component.gsonProvider.get();
                Intrinsics.checkNotNullParameter(client, "client");
                Intrinsics.checkNotNullParameter(gson, "gson");
                // Retrofit.Builder throws IllegalArgumentException unless the base URL ends in
                // '/'. Endpoint paths in BackendApi resolve against this URL.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.example/Pro/")
                        .client(client)
                        .addConverterFactory(
                                GsonConverterFactory.create(gson))
                        .build();
                BackendApi backendApi = retrofit.create(BackendApi.class);
                // Throws if create returns null.
                Intrinsics.checkNotNullExpressionValue(backendApi, "create(...)");
                return backendApi;
            }

            case 6: {
                GsonBuilder builder = new GsonBuilder();
                // Lenient mode lets Gson accept JSON that is not strictly well-formed. The Gson
                // instance is shared by cases 5, 12, 13, 14, 15 and 20 through gsonProvider.
                builder.setLenient();
                return builder.create();
            }

            case 7: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                BackendApi backendApi = (BackendApi) component.backendApiProvider.get();
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                NetworkChecker networkChecker = (NetworkChecker) component.appContextWrapperProvider.get();
                // AuthRepository is what contentRepoProvider yields; case 9 casts it back from
                // that field.
                return new AuthRepository(context, backendApi, prefsManager, networkChecker);
            }

            case 8: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                // NetworkChecker is what appContextWrapperProvider yields; cases 7, 16 and 19 read
                // it.
                return new NetworkChecker(context);
            }

            case 9: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                // The AuthRepository arrives through contentRepoProvider, so this case depends on
                // case 7.
                AuthRepository authRepository = (AuthRepository) component.contentRepoProvider.get();
                PlaylistDao2 watchHistoryDao = component.getWatchHistoryDao();
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                return new PlaylistSyncRepository(context, authRepository, watchHistoryDao, prefsManager);
            }

            case 10: {
                AppDatabase database = (AppDatabase) component.databaseProvider.get();
                // The same database provider is read twice, once for the EpgParser and once to
                // take the playlist DAO.
                AppDatabase db = (AppDatabase) component.databaseProvider.get();
                Intrinsics.checkNotNullParameter(db, "db");
                ActivityAdvancedBinding playlistDao = db.getPlaylistDao();
                Preconditions.checkNotNullFromProvides(playlistDao);
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                OkHttpClient client = (OkHttpClient) component.clientProvider.get();
                return new EpgParser(database, playlistDao, prefsManager, client);
            }

            case 11: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                PlayBillingLogger sourceDao = component.getSourceDao();
                PlaylistDao2 watchHistoryDao = component.getWatchHistoryDao();
                // PlaylistInfoRepository is what syncRepoProvider yields; case 16 reads it.
                return new PlaylistInfoRepository(context, prefsManager, sourceDao, watchHistoryDao);
            }

            case 12: {
                // FavoritesRepository depends on cases 13, 2, 14, 1 and 6. Case 14 needs case 15,
                // which needs cases 0 and 13 again.
                return new FavoritesRepository((DeviceSession) component.deviceSessionProvider.get(), component.getSubscriptionDao(), component.getWatchHistoryDao(), (VodRepository) component.xtreamRepoProvider.get(), (PlaylistRepository) component.deviceRepoProvider.get(), (PrefsManager) component.prefsProvider.get(), (Gson) component.gsonProvider.get());
            }

            case 13: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                Gson gson = (Gson) component.gsonProvider.get();
                // DeviceSession is shared through deviceSessionProvider by cases 12, 14 and 15.
                return new DeviceSession(context, prefsManager, gson);
            }

            case 14: {
                DeviceSelfApi deviceSelfApi = (DeviceSelfApi) component.deviceApiProvider.get();
                PlaylistDao2 watchHistoryDao = component.getWatchHistoryDao();
                Gson gson = (Gson) component.gsonProvider.get();
                DeviceSession deviceSession = (DeviceSession) component.deviceSessionProvider.get();
                // PlaylistRepository talks to the backend through DeviceSelfApi from case 15, so
                // its calls carry device authentication.
                return new PlaylistRepository(deviceSelfApi, watchHistoryDao, gson, deviceSession);
            }

            case 15: {
                OkHttpClient client = (OkHttpClient) component.clientProvider.get();
                Gson gson = (Gson) component.gsonProvider.get();
                DeviceSession session = (DeviceSession) component.deviceSessionProvider.get();
                Intrinsics.checkNotNullParameter(client, "client");
                Intrinsics.checkNotNullParameter(gson, "gson");
                Intrinsics.checkNotNullParameter(session, "session");
                // newBuilder copies the base client's settings into a new builder, so adding the
                // interceptor and authenticator here leaves the client from case 0 unchanged for
                // cases 5 and 10.
                OkHttpClient.Builder okClientBuilder = client.newBuilder();
                DeviceAuthInterceptor deviceAuthInterceptor = new DeviceAuthInterceptor(session);
                // The interceptor runs on every request sent with this client and reads from the
                // shared DeviceSession.
                okClientBuilder.interceptors().add(deviceAuthInterceptor);
                // OkHttp asks the authenticator to retry after a 401 response. It is given the
                // base client without this interceptor, not the client built below.
                DeviceTokenAuthenticator authenticator = new DeviceTokenAuthenticator(session, client);
                okClientBuilder.authenticator(authenticator);
                OkHttpClient okHttpClient = new OkHttpClient(okClientBuilder);
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.example/Pro/")
                        .client(okHttpClient)
                        .addConverterFactory(
                                GsonConverterFactory.create(gson))
                        .build();
                DeviceSelfApi deviceSelfApi = retrofit.create(DeviceSelfApi.class);
                Intrinsics.checkNotNullExpressionValue(deviceSelfApi, "create(...)");
                return deviceSelfApi;
            }

            case 16: {
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                // PlaylistInfoRepository comes through syncRepoProvider, that is, case 11.
                PlaylistInfoRepository playlistInfoRepository = (PlaylistInfoRepository) component.syncRepoProvider.get();
                PlaylistDao2 watchHistoryDao = component.getWatchHistoryDao();
                NetworkChecker networkChecker = (NetworkChecker) component.appContextWrapperProvider.get();
                return new PlaylistStatusChecker(prefsManager, playlistInfoRepository, watchHistoryDao, networkChecker);
            }

            case 17: {
                BackendApi backendApi = (BackendApi) component.backendApiProvider.get();
                // ProviderClaimRepository uses BackendApi from case 5, which carries no device
                // authentication.
                return new ProviderClaimRepository(backendApi);
            }

            case 18: {
                // BillingManager gets the device-authenticated DeviceSelfApi from case 15.
                return new BillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule), (DeviceSelfApi) component.deviceApiProvider.get());
            }

            case 19: {
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule);
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                NetworkChecker networkChecker = (NetworkChecker) component.appContextWrapperProvider.get();
                // PlaylistSyncRepository comes through playlistRepoProvider, that is, case 9.
                PlaylistSyncRepository playlistRepository = (PlaylistSyncRepository) component.playlistRepoProvider.get();
                ChannelRepository catalogRepository = (ChannelRepository) component.catalogRepoProvider.get();
                ItemSlotHolder playlistDao = component.getPlaylistDao();
                VodRepository xtreamRepository = (VodRepository) component.xtreamRepoProvider.get();
                // LibraryRefresher needs the most dependencies of any case, and building it can
                // start cases 1, 8, 9, 7, 5, 4, 3 and 2.
                return new LibraryRefresher(context, prefsManager, networkChecker, playlistRepository, catalogRepository, playlistDao, xtreamRepository);
            }

            case 20: {
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                Gson gson = (Gson) component.gsonProvider.get();
                // WeatherRepository needs only the settings and the shared Gson.
                return new WeatherRepository(prefsManager, gson);
            }

            case 21: {
                PrefsManager prefsManager = (PrefsManager) component.prefsProvider.get();
                // PlaylistValidator needs only the settings.
                return new PlaylistValidator(prefsManager);
            }

            default:
                // Any id outside 0 to 21 ends here, and the AssertionError carries the bad id.
                throw new AssertionError(providerId);
        }
    }
}
