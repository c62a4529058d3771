// Stand-in under the shrunk name u0.j: androidx.room.InvalidationTracker, with the constructor the database classes call,
// and the lock (e) and registered remote observers (d) that DispatchingFunction kind 6 (Room's multi-instance
// invalidation broadcast) reads under the same shrunk name.
package u0;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;

public class j extends InvalidationTracker {
    public final java.util.concurrent.locks.ReentrantLock e = new java.util.concurrent.locks.ReentrantLock();
    public final Map<Integer, ObserverEntry> d = new java.util.LinkedHashMap<>();

    public j(RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
