/*
 * Implements AppDatabase by creating each DAO on first request and keeping it for the life of the
 * database object, with double-checked locking on the instance so concurrent callers get the same
 * DAO. It also supplies the fixed table list with the channels_fts mapping, an open delegate built
 * from SchemaCallback, and empty collections for the remaining overrides.
 */
package com.beltaro.tv.data.local;

import androidx.room.RoomOpenDelegate;

import app.data.query2.PlayBillingLogger;
import app.data.query2.TransportBackendRegistry;
import app.data.query2.WatchHistoryRepository;
import app.data.query2.EntityInsertAdapter;
import app.data.query2.SchemaCallback;
import app.data.query2.PlaylistDao;
import app.data.query2.CategoryDao;
import app.data.query2.ItemSlotHolder;
import app.data.query2.ActivityAdvancedBinding;
import app.data.query2.FavoriteDao;
import app.data.query2.PlaylistDao2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each field is volatile so a DAO stored inside the synchronized block is seen fully built by
     * a thread on the unlocked fast path; a field stays null until its getter first runs.
     */
    public volatile TransportBackendRegistry _activeProviderDao;
    public volatile ItemSlotHolder _categoryDao;
    public volatile CategoryDao _epgProgramDao;
    public volatile WatchHistoryRepository _epgSyncMetaDao;
    /**
     * Fields go with getters by type, not by name: _watchHistoryDao holds the PlaylistDao from
     * getFavoritesDao, and _favoritesDao holds the FavoriteDao from getWatchHistoryDao.
     */
    public volatile FavoriteDao _favoritesDao;
    public volatile PlayBillingLogger _playlistSyncMetaDao;
    public volatile ActivityAdvancedBinding _strPlaylistDao;
    public volatile PlaylistDao2 _vodInfoCacheDao;
    public volatile PlaylistDao _watchHistoryDao;

    @Override
    public u0.j b() {
        // The single entry pairs channels_fts with channels_fts_content; the second map stays
        // empty.
        HashMap hashMap = new HashMap(1);
        hashMap.put("channels_fts", "channels_fts_content");
        HashMap hashMap2 = new HashMap(0);
        // Eleven table names are passed here, channels_fts among them.
        return new u0.j(this, hashMap, hashMap2, "channels", "categories", "watch_history", "playlists", "epg_programs", "epg_sync_meta", "vod_info_cache", "playlist_sync_meta", "channels_fts", "favorites", "active_provider");
    }

    @Override
    public RoomOpenDelegate c() {
        // A new SchemaCallback bound to this database is made on each call.
        return new SchemaCallback(this);
    }

    @Override
    public List d(LinkedHashMap linkedHashMap) {
        // Ignores the map it is given and returns a new empty list on each call; g() likewise
        // returns a new empty set.
        return new ArrayList();
    }

    @Override
    public Set g() {
        return new HashSet();
    }

    @Override
    public Map h() {
        // Maps each of the nine DAO classes to an empty list, one entry per abstract accessor in
        // AppDatabase.
        HashMap hashMap = new HashMap();
        hashMap.put(ItemSlotHolder.class, Collections.emptyList());
        hashMap.put(CategoryDao.class, Collections.emptyList());
        hashMap.put(WatchHistoryRepository.class, Collections.emptyList());
        hashMap.put(PlaylistDao2.class, Collections.emptyList());
        hashMap.put(ActivityAdvancedBinding.class, Collections.emptyList());
        hashMap.put(TransportBackendRegistry.class, Collections.emptyList());
        hashMap.put(PlayBillingLogger.class, Collections.emptyList());
        hashMap.put(FavoriteDao.class, Collections.emptyList());
        hashMap.put(PlaylistDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public PlaylistDao getFavoritesDao() {
        PlaylistDao playlistDao;
        // The fast path skips locking once the DAO exists; the null check is repeated inside the
        // lock because another thread may have stored one between the two checks, and without it
        // two instances could be built.
        if (this._watchHistoryDao != null) {
            return this._watchHistoryDao;
        }
        synchronized (this) {
            if (this._watchHistoryDao == null) {
                this._watchHistoryDao = new PlaylistDao(this);
            }
            // Read back inside the lock so the method returns whichever instance won, its own or
            // one another thread stored.
            playlistDao = this._watchHistoryDao;
        }
        return playlistDao;
    }

    @Override
    public CategoryDao getEpgProgramDao() {
        CategoryDao categoryDao;
        if (this._epgProgramDao != null) {
            return this._epgProgramDao;
        }
        synchronized (this) {
            if (this._epgProgramDao == null) {
                this._epgProgramDao = new CategoryDao(this);
            }
            categoryDao = this._epgProgramDao;
        }
        return categoryDao;
    }

    @Override
    public ItemSlotHolder getCategoryDao() {
        ItemSlotHolder itemSlotHolder;
        if (this._categoryDao != null) {
            return this._categoryDao;
        }
        synchronized (this) {
            if (this._categoryDao == null) {
                // Unlike most getters here, this DAO is not built by a constructor taking the
                // database; its first and second fields are set by hand to the database and
                // EntityInsertAdapter(2), and the volatile field is assigned only after both, so
                // no reader sees it half set.
                ItemSlotHolder itemSlotHolder2 = new ItemSlotHolder();
                itemSlotHolder2.first = this;
                itemSlotHolder2.second = new EntityInsertAdapter(2);
                this._categoryDao = itemSlotHolder2;
            }
            itemSlotHolder = this._categoryDao;
        }
        return itemSlotHolder;
    }

    @Override
    public ActivityAdvancedBinding getPlaylistDao() {
        ActivityAdvancedBinding activityAdvancedBinding;
        if (this._strPlaylistDao != null) {
            return this._strPlaylistDao;
        }
        synchronized (this) {
            if (this._strPlaylistDao == null) {
                this._strPlaylistDao = new ActivityAdvancedBinding(this);
            }
            activityAdvancedBinding = this._strPlaylistDao;
        }
        return activityAdvancedBinding;
    }

    @Override
    public FavoriteDao getWatchHistoryDao() {
        FavoriteDao favoriteDao;
        if (this._favoritesDao != null) {
            return this._favoritesDao;
        }
        synchronized (this) {
            if (this._favoritesDao == null) {
                this._favoritesDao = new FavoriteDao(this);
            }
            favoriteDao = this._favoritesDao;
        }
        return favoriteDao;
    }

    @Override
    public PlaylistDao2 getVodInfoCacheDao() {
        PlaylistDao2 playlistDao2;
        if (this._vodInfoCacheDao != null) {
            return this._vodInfoCacheDao;
        }
        synchronized (this) {
            if (this._vodInfoCacheDao == null) {
                this._vodInfoCacheDao = new PlaylistDao2(this);
            }
            playlistDao2 = this._vodInfoCacheDao;
        }
        return playlistDao2;
    }

    @Override
    public PlayBillingLogger getPlaylistSyncMetaDao() {
        PlayBillingLogger playBillingLogger;
        if (this._playlistSyncMetaDao != null) {
            return this._playlistSyncMetaDao;
        }
        synchronized (this) {
            if (this._playlistSyncMetaDao == null) {
                // Built by hand like getCategoryDao, with the primary and secondary fields and
                // adapter argument 7; the volatile field is assigned last for the same reason.
                final PlayBillingLogger playBillingLogger2 = new PlayBillingLogger();
                playBillingLogger2.primary = this;
                playBillingLogger2.secondary = new EntityInsertAdapter(7);
                this._playlistSyncMetaDao = playBillingLogger2;
            }
            playBillingLogger = this._playlistSyncMetaDao;
        }
        return playBillingLogger;
    }

    @Override
    public TransportBackendRegistry getActiveProviderDao() {
        TransportBackendRegistry transportBackendRegistry;
        if (this._activeProviderDao != null) {
            return this._activeProviderDao;
        }
        synchronized (this) {
            if (this._activeProviderDao == null) {
                this._activeProviderDao = new TransportBackendRegistry(this);
            }
            transportBackendRegistry = this._activeProviderDao;
        }
        return transportBackendRegistry;
    }

    @Override
    public WatchHistoryRepository getEpgSyncMetaDao() {
        WatchHistoryRepository watchHistoryRepository;
        if (this._epgSyncMetaDao != null) {
            return this._epgSyncMetaDao;
        }
        synchronized (this) {
            if (this._epgSyncMetaDao == null) {
                // Built by hand like getCategoryDao, with first, second and adapter argument 9.
                final WatchHistoryRepository watchHistoryRepository2 = new WatchHistoryRepository();
                watchHistoryRepository2.first = this;
                watchHistoryRepository2.second = new EntityInsertAdapter(9);
                this._epgSyncMetaDao = watchHistoryRepository2;
            }
            watchHistoryRepository = this._epgSyncMetaDao;
        }
        return watchHistoryRepository;
    }
}
