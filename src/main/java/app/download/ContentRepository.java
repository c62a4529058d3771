/*
 * Suspending read queries over a Room database. Each method wraps its arguments in a query object
 * and passes that object, the database and two flags to A0.h_2.k with the caller's continuation.
 * The two download lookups pass true then false, and the two program lookups pass false then true.
 */
package app.download;

import app.data.query.ProviderDbQuery;
import app.data.query2.LiveStreamLoadBlock;
import app.data.query2.FavoriteHistoryAction;
import app.data.query2.ProgramRangeQuery;
import app.data.query2.EntityInsertAdapter;

import kotlin.coroutines.Continuation;

public final class ContentRepository {
    public final androidx.room.RoomDatabase database;
    public final EntityInsertAdapter cache;

    public ContentRepository(androidx.room.RoomDatabase database) {
        this.database = database;
        this.cache = new EntityInsertAdapter(10);
    }

    public final Object loadAll(Continuation<? super java.util.List<com.beltaro.tv.download.DownloadItem>> continuation) {
        androidx.room.RoomDatabase database = this.database;
        return A0.h_2.k(continuation, new LiveStreamLoadBlock(10), database, true, false);
    }

    public final Object loadByName(String name, Continuation<? super com.beltaro.tv.download.DownloadItem> continuation) {
        return A0.h_2.k(continuation, new ProviderDbQuery(name, 14), this.database, true, false);
    }

    /**
     * ProgramRangeQuery takes startTime, endTime, then programId, not the parameter order.
     */
    public final Object loadRange(String programId, long startTime, long endTime, Continuation continuation) {
        return A0.h_2.k(continuation, new ProgramRangeQuery(startTime, endTime, programId, 2), this.database, false, true);
    }

    /**
     * FavoriteHistoryAction receives callsign, id, programId, so programId moves from first to
     * last.
     */
    public final Object loadWindow(String programId, String callsign, String id, Continuation continuation) {
        return A0.h_2.k(continuation, new FavoriteHistoryAction(callsign, id, programId, 3), this.database, false, true);
    }
}
