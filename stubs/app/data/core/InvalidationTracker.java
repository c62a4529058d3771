// Stand-in under the shrunk name app.data.core.InvalidationTracker: androidx.room.InvalidationTracker, with the constructor the database classes call.
package app.data.core;

import androidx.room.RoomDatabase;

import java.util.Map;

public class InvalidationTracker extends androidx.room.InvalidationTracker {
    public InvalidationTracker(RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
