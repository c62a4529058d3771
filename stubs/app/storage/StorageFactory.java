// Stand-in under the shrunk name app.storage.StorageFactory: androidx.room.RoomDatabase, whose default
// createOpenHelper is not implemented (DispatchLambda kind 11).
package app.storage;

import androidx.room.RoomDatabase;

public abstract class StorageFactory extends RoomDatabase {
}
