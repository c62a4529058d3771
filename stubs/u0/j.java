// Stand-in under the shrunk name u0.j: androidx.room.InvalidationTracker, with the constructor the database classes call.
package u0;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Map;

public class j extends InvalidationTracker {
    public j(RoomDatabase database, Map shadowTablesMap, Map viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }
}
