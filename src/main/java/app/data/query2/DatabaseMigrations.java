/*
 * Lists the version steps from 8 through 20 with the migration kind used for each, and runs the
 * playlist activation update as a database action.
 */
package app.data.query2;

import A0.h_2;
import kotlin.coroutines.Continuation;
import u0.z_2;

public abstract class DatabaseMigrations {
    /**
     * Each step's end version equals the next step's start version. The kind does not follow
     * version order: step 8→9 uses kind 10, and step 9→10 uses kind 11, which falls to the default
     * index branch.
     */
    public static final DatabaseMigration[] MIGRATIONS = new DatabaseMigration[]{
            new DatabaseMigration(8, 9, 10),
            new DatabaseMigration(9, 10, 11),
            new DatabaseMigration(10, 11, 0),
            new DatabaseMigration(11, 12, 1),
            new DatabaseMigration(12, 13, 2),
            new DatabaseMigration(13, 14, 3),
            new DatabaseMigration(14, 15, 4),
            new DatabaseMigration(15, 16, 5),
            new DatabaseMigration(16, 17, 6),
            new DatabaseMigration(17, 18, 7),
            new DatabaseMigration(18, 19, 8),
            new DatabaseMigration(19, 20, 9)
    };

    /** The chain under the name the database provider (SwitchingProvider id 3) reads. */
    public static final DatabaseMigration[] ALL = DatabaseMigrations.MIGRATIONS;

    public static Object activatePlaylist(PlaylistDao2 _this, long playlistId, Continuation $completion){
        // The time is read once here and passed in, so the stored lastUsed is the moment of the
        // call.
        long now = System.currentTimeMillis();

        return h_2.k($completion, new PlaylistActivateAction(now, playlistId), (z_2) _this.database, false, true);
    }
}
