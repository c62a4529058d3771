/*
 * Gives the app one shared downloads database, built lazily with Room from the application context
 * and returned on every later call.
 */
package com.beltaro.tv.download;

import app.data.core.TransactionContext;

import app.data.util.DatabaseLock;

import app.download.ContentRepository;

public abstract class DownloadsDatabase extends TransactionContext {
    /**
     * Volatile, so the unlocked fast-path read sees a fully built instance once another thread has
     * published one.
     */
    public static volatile DownloadsDatabase instance;
    public static final DatabaseLock lock = new DatabaseLock(23);

    public abstract ContentRepository downloadDao();

    /** The one downloads database ("beltaro_downloads"), built on first use. */
    public static DownloadsDatabase getInstance(android.content.Context context) {
        DownloadsDatabase db = instance;
        if (db != null) {
            return db;
        }
        synchronized (lock) {
            // Checked again under the lock because another thread may have built the database
            // while this one was waiting.
            if (instance == null) {
                instance = (DownloadsDatabase) androidx.room.Room.databaseBuilder(context.getApplicationContext(),
                        DownloadsDatabase.class, "beltaro_downloads").build();
            }
            return instance;
        }
    }
}
