// Stand-in under the shrunk name u0.z_2: androidx.room.RoomDatabase, handing Room's hooks on to the shrunk names b, c, d, g and h.
package u0;

import androidx.room.InvalidationTracker;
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

public abstract class z_2 extends RoomDatabase {
    /** createInvalidationTracker. */
    public abstract InvalidationTracker b();

    /** createOpenDelegate. */
    public abstract RoomOpenDelegate c();

    /** getAutoMigrations. */
    public abstract List d(LinkedHashMap autoMigrationSpecs);

    /** getRequiredAutoMigrationSpecs. */
    public abstract Set g();

    /** getRequiredTypeConverters. */
    public abstract Map h();

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return b();
    }

    @Override
    protected RoomOpenDelegateMarker createOpenDelegate() {
        return c();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return d(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return g();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return h();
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
