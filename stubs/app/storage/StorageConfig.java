// Stand-in under the shrunk name app.storage.StorageConfig: holds the androidx.room.DatabaseConfiguration that
// RoomDatabase.createOpenHelper receives (DispatchLambda kind 11).
package app.storage;

import androidx.room.DatabaseConfiguration;

public final class StorageConfig {
    public final DatabaseConfiguration configuration;

    public StorageConfig(DatabaseConfiguration configuration) {
        this.configuration = configuration;
    }
}
