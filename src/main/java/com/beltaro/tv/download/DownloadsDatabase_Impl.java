/*
 * Supplies the pieces the base transaction context asks for: an invalidation tracker named
 * "downloads", a SchemaCallback open helper, an empty migration list and spec set, and a converter
 * map. Its single ContentRepository is created on first request and shared after that.
 */
package com.beltaro.tv.download;

import app.data.core.InvalidationTracker;

import app.data.helper.OpenHelperDelegate;

import app.data.query2.SchemaCallback;

import app.download.ContentRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DownloadsDatabase_Impl extends DownloadsDatabase {
    public volatile ContentRepository downloadDao;

    @Override // app.data.core.TransactionContext
    public InvalidationTracker createInvalidationTracker() {
        // Both maps passed here are empty; only the "downloads" name is given.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "downloads");
    }

    @Override // app.data.core.TransactionContext
    public OpenHelperDelegate createOpenHelper() {
        return new SchemaCallback(this);
    }

    @Override // app.data.core.TransactionContext
    public List getMigrations(LinkedHashMap map) {
        return new ArrayList<>();
    }

    @Override // app.data.core.TransactionContext
    public Set getMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // app.data.core.TransactionContext
    public Map getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // ContentRepository is registered with an empty list, so it requires no type converters.
        map.put(ContentRepository.class, Collections.emptyList());
        return map;
    }

    @Override // com.beltaro.tv.download.DownloadsDatabase
    public ContentRepository downloadDao() {
        ContentRepository contentRepository;
        // Double-checked creation: the volatile field lets the fast path skip the lock, and the
        // second check under synchronized(this) stops two threads from each creating a repository.
        if (this.downloadDao != null) {
            return this.downloadDao;
        }
        synchronized (this) {
            if (this.downloadDao == null) {
                this.downloadDao = new ContentRepository(this);
            }
            contentRepository = this.downloadDao;
        }
        return contentRepository;
    }
}
