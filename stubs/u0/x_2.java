// Stand-in under the shrunk name u0.x_2: androidx.room.RoomDatabase.Builder, with the shrunk members a (addMigrations), b (build) and fields n, o_3.
package u0;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.data.query2.DatabaseMigration;

public final class x_2 extends RoomDatabase.Builder {
    /** The builder's requireMigration. */
    public boolean n = true;

    /** The builder's allowDestructiveMigrationOnDowngrade. */
    public boolean o_3;

    public x_2(Context context, Class klass, String name) {
        super(context, klass, name);
    }

    /** addMigrations, each app migration handed to Room as a Migration running on E0.a_2. */
    public final void a(DatabaseMigration[] migrations) {
        Migration[] roomMigrations = new Migration[migrations.length];
        for (int i = 0; i < migrations.length; i++) {
            final DatabaseMigration migration = migrations[i];
            roomMigrations[i] = new Migration(migration.startVersion, migration.endVersion) {
                @Override
                public void migrate(SupportSQLiteDatabase db) {
                    migration.migrate(new E0.a_2(db));
                }
            };
        }
        addMigrations(roomMigrations);
    }

    /** build; n and o_3 both true is what fallbackToDestructiveMigrationOnDowngrade() sets. */
    public final RoomDatabase b() {
        if (n && o_3) {
            fallbackToDestructiveMigrationOnDowngrade();
        }
        return (RoomDatabase) build();
    }
}
