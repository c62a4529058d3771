/*
 * Application-wide component that holds one provider object per service and hands out database
 * DAOs and child component builders. Each provider field is made in the constructor from an
 * integer id that matches a case of SwitchingProvider.get, which builds the object and reaches
 * back into this component for its own dependencies. Each DAO getter fetches AppDatabase from
 * databaseProvider, takes one DAO from it and throws on null. The retained and service builders
 * receive this component as their parent.
 */
package app.di;

import Q2.I0_2;
import Q2.k0_2;

import app.data.query2.CategoryDao;
import app.data.query2.FavoriteDao;
import app.data.query2.ItemSlotHolder;
import app.data.query2.PlayBillingLogger;
import app.data.query2.PlaylistDao2;
import app.data.query2.WatchHistoryRepository;

import app.providers.ProviderFactory;

import com.beltaro.tv.SingletonEntryPoints;
import com.beltaro.tv.data.local.AppDatabase;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.playlist.AppPreferences;

public final class ApplicationComponentImpl extends SingletonEntryPoints {

    /**
     * The same object as this; it is handed to child component builders.
     */
    public final ApplicationComponentImpl self = this;

    public final ApplicationContextModule applicationModule;

    public final C4.c_2 prefsProvider;

    public final C4.c_2 clientProvider;

    public final C4.c_2 databaseProvider;

    public final C4.c_2 xtreamRepoProvider;

    public final C4.c_2 catalogRepoProvider;

    public final C4.c_2 gsonProvider;

    public final C4.c_2 backendApiProvider;

    public final C4.c_2 appContextWrapperProvider;

    public final C4.c_2 contentRepoProvider;

    public final C4.c_2 playlistRepoProvider;

    public final C4.c_2 favoriteRepoProvider;

    public final C4.c_2 syncRepoProvider;

    public final C4.c_2 deviceSessionProvider;

    public final C4.c_2 deviceApiProvider;

    public final C4.c_2 deviceRepoProvider;

    public final C4.c_2 authRepoProvider;

    public final C4.c_2 settingsRepoProvider;

    public final C4.c_2 accountRepoProvider;

    public final C4.c_2 networkServiceProvider;

    public final C4.c_2 playbackRepoProvider;

    public final C4.c_2 playerServiceProvider;

    public final C4.c_2 cacheProvider;

    /**
     * Each id matches a SwitchingProvider case: prefsProvider 1 builds PrefsManager,
     * databaseProvider 3 the AppDatabase, xtreamRepoProvider 2 a VodRepository,
     * catalogRepoProvider 4 a ChannelRepository, contentRepoProvider 7 an AuthRepository,
     * deviceRepoProvider 14 a PlaylistRepository and authRepoProvider 12 a FavoritesRepository. To
     * trace what a field yields, follow its id rather than the field name.
     */
    public ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam) {
        this.applicationModule = applicationContextModuleParam;
        this.prefsProvider = ProviderFactory.create(this, 1);
        this.clientProvider = ProviderFactory.create(this, 0);
        this.databaseProvider = ProviderFactory.create(this, 3);
        this.xtreamRepoProvider = ProviderFactory.create(this, 2);
        this.catalogRepoProvider = ProviderFactory.create(this, 4);
        this.gsonProvider = ProviderFactory.create(this, 6);
        this.backendApiProvider = ProviderFactory.create(this, 5);
        this.appContextWrapperProvider = ProviderFactory.create(this, 8);
        this.contentRepoProvider = ProviderFactory.create(this, 7);
        this.playlistRepoProvider = ProviderFactory.create(this, 9);
        this.favoriteRepoProvider = ProviderFactory.create(this, 10);
        this.syncRepoProvider = ProviderFactory.create(this, 11);
        this.deviceSessionProvider = ProviderFactory.create(this, 13);
        this.deviceApiProvider = ProviderFactory.create(this, 15);
        this.deviceRepoProvider = ProviderFactory.create(this, 14);
        this.authRepoProvider = ProviderFactory.create(this, 12);
        this.settingsRepoProvider = ProviderFactory.create(this, 16);
        this.accountRepoProvider = ProviderFactory.create(this, 17);
        this.networkServiceProvider = ProviderFactory.create(this, 18);
        this.playbackRepoProvider = ProviderFactory.create(this, 19);
        this.playerServiceProvider = ProviderFactory.create(this, 20);
        this.cacheProvider = ProviderFactory.create(this, 21);
    }

    /**
     * Returns the database's getEpgProgramDao() result. Intrinsics throws on a null database and
     * checkNotNullFromProvides throws NullPointerException on a null DAO. The database comes from
     * databaseProvider on every call, so the getters share a database only as far as that provider
     * reuses it. SwitchingProvider case 4 passes the DAO to ChannelRepository.
     */
    public final CategoryDao getCatalogDao() {
        AppDatabase db = (AppDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(db, "db");
        CategoryDao epgProgramDao = db.getEpgProgramDao();
        Preconditions.checkNotNullFromProvides(epgProgramDao);
        return epgProgramDao;
    }

    /**
     * Returns db.getCategoryDao() under the same null checks; cases 4 and 19 and
     * SessionStateProvider use it.
     */
    public final ItemSlotHolder getPlaylistDao() {
        AppDatabase db = (AppDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(db, "db");
        ItemSlotHolder categoryDao = db.getCategoryDao();
        Preconditions.checkNotNullFromProvides(categoryDao);
        return categoryDao;
    }

    /**
     * Returns db.getWatchHistoryDao() under the same null checks; cases 4 and 12 use it.
     */
    public final FavoriteDao getSubscriptionDao() {
        AppDatabase db = (AppDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(db, "db");
        FavoriteDao watchHistoryDao = db.getWatchHistoryDao();
        Preconditions.checkNotNullFromProvides(watchHistoryDao);
        return watchHistoryDao;
    }

    /**
     * Returns db.getVodInfoCacheDao() under the same null checks; cases 9, 11, 12, 14 and 16 use
     * it.
     */
    public final PlaylistDao2 getWatchHistoryDao() {
        AppDatabase db = (AppDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(db, "db");
        PlaylistDao2 vodInfoCacheDao = db.getVodInfoCacheDao();
        Preconditions.checkNotNullFromProvides(vodInfoCacheDao);
        return vodInfoCacheDao;
    }

    /**
     * Returns db.getPlaylistSyncMetaDao() under the same null checks; cases 2, 4 and 11 use it.
     */
    public final PlayBillingLogger getSourceDao() {
        AppDatabase db = (AppDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(db, "db");
        PlayBillingLogger playlistSyncMetaDao = db.getPlaylistSyncMetaDao();
        Preconditions.checkNotNullFromProvides(playlistSyncMetaDao);
        return playlistSyncMetaDao;
    }

    /**
     * Returns db.getEpgSyncMetaDao() under the same null checks.
     */
    public final WatchHistoryRepository getSettingsDao() {
        AppDatabase db = (AppDatabase) databaseProvider.get();
        Intrinsics.checkNotNullParameter(db, "db");
        WatchHistoryRepository epgSyncMetaDao = db.getEpgSyncMetaDao();
        Preconditions.checkNotNullFromProvides(epgSyncMetaDao);
        return epgSyncMetaDao;
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        int flags = k0_2.m;
        return I0_2.t;
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The builder receives this component as its parent, so the retained and view model
        // components below it can reach these providers.
        ApplicationComponentImpl component = this.self;
        ActivityRetainedComponentBuilderImpl builder = new ActivityRetainedComponentBuilderImpl(component);
        return builder;
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl(self);
    }

    /** DownloadManagerEntryPoint: the settings, from the same provider as every PrefsManager. */
    @Override
    public final AppPreferences prefs() {
        return (AppPreferences) prefsProvider.get();
    }
}
