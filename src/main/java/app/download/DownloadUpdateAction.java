/*
 * Rewrites the location, storage, resumable flag and byte counters of one row in the downloads
 * table, matched by id, when invoked with a SQLite connection. The constructor captures the
 * values, and invoke prepares, binds, runs and closes a single UPDATE statement.
 */
package app.download;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DownloadUpdateAction implements Function1 {
    public final long downloadedBytes;
    public final String downloadKey;
    public final String location;
    public final int resumable;
    public final String storage;
    public final long totalBytes;

    /**
     * downloadKey is the value matched against id in the WHERE clause, and the constructor takes
     * it last.
     */
    public DownloadUpdateAction(String location, String storage, int resumable, long totalBytes, long downloadedBytes, String downloadKey) {
        this.location = location;
        this.storage = storage;
        this.resumable = resumable;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.downloadKey = downloadKey;
    }

    @Override
    public final Object invoke(Object database) {
        SQLiteConnection connection = (SQLiteConnection) database;
        int resumable = this.resumable;
        long totalBytes = this.totalBytes;
        long downloadedBytes = this.downloadedBytes;
        // Placeholders are 1-based in column order: 1 location, 2 storage, 3 resumable, 4
        // totalBytes, 5 downloadedBytes, 6 id.
        SQLiteStatement s = connection.prepare("UPDATE downloads SET location = ?, storage = ?, resumable = ?, totalBytes = ?, downloadedBytes = ? WHERE id = ?");
        try {
            String str = this.location;
            // Null strings are bound as SQL NULL. A null downloadKey makes the clause compare id =
            // NULL, which matches no row under SQL rules.
            if (str == null) {
                s.bindNull(1);
            } else {
                s.bindText(1, str);
            }

            String str2 = this.storage;
            if (str2 == null) {
                s.bindNull(2);
            } else {
                s.bindText(2, str2);
            }

            s.bindLong(3, (long) resumable);
            s.bindLong(4, totalBytes);
            s.bindLong(5, downloadedBytes);
            String str3 = this.downloadKey;
            if (str3 == null) {
                s.bindNull(6);
            } else {
                s.bindText(6, str3);
            }

            s.step();
        } catch (Throwable th) {
            s.close();
            throw th;
        }
        s.close();
        return Unit.INSTANCE;
    }
}
