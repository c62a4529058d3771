/*
 * Declares the app's Room database as an abstract class with nine DAO accessors, implemented in
 * AppDatabase_Impl. An accessor's name does not tell its type: getWatchHistoryDao returns
 * FavoriteDao and getFavoritesDao returns PlaylistDao, so pick one by its return type.
 */
package com.beltaro.tv.data.local;

import app.data.query2.PlayBillingLogger;
import app.data.query2.TransportBackendRegistry;
import app.data.query2.WatchHistoryRepository;
import app.data.query2.PlaylistDao;
import app.data.query2.CategoryDao;
import app.data.query2.ItemSlotHolder;
import app.data.query2.ActivityAdvancedBinding;
import app.data.query2.FavoriteDao;
import app.data.query2.PlaylistDao2;

import u0.z_2;

/**
 * Local Room database and its DAO accessors.
 */
public abstract class AppDatabase extends z_2 {
    public abstract WatchHistoryRepository getEpgSyncMetaDao();
    public abstract PlaylistDao2 getVodInfoCacheDao();
    public abstract PlayBillingLogger getPlaylistSyncMetaDao();
    public abstract FavoriteDao getWatchHistoryDao();
    public abstract CategoryDao getEpgProgramDao();
    public abstract ActivityAdvancedBinding getPlaylistDao();
    public abstract PlaylistDao getFavoritesDao();
    public abstract TransportBackendRegistry getActiveProviderDao();
    public abstract ItemSlotHolder getCategoryDao();

    /** The EPG DAO under the name the advanced guide reads (getPlaylistDao). */
    public final ActivityAdvancedBinding playlistDao() {
        return getPlaylistDao();
    }
}
