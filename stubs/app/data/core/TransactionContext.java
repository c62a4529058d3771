// Stand-in under the shrunk name app.data.core.TransactionContext: androidx.room.RoomDatabase, handing Room's hooks on to the names the downloads database overrides.
package app.data.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TransactionContext extends RoomDatabase {
    /** createOpenDelegate. */
    public abstract RoomOpenDelegate createOpenHelper();

    /** getAutoMigrations. */
    public abstract List getMigrations(LinkedHashMap autoMigrationSpecs);

    /** getRequiredAutoMigrationSpecs. */
    public abstract Set getMigrationSpecs();

    @Override
    protected RoomOpenDelegateMarker createOpenDelegate() {
        return createOpenHelper();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return getMigrations(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return getMigrationSpecs();
    }

    /** The shrunk app has no clearAllTables of its own: nothing calls it. */
    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException("clearAllTables");
    }

    /** RoomDatabase.internalInitInvalidationTracker, called from the open delegate's onOpen. */
    public final void internalOnOpen(SQLiteConnection connection) {
        internalInitInvalidationTracker(D0.a_2.unwrap(connection));
    }
}
