// Stand-in under the shrunk name app.database.DatabaseConnection: androidx.room.RoomDatabase's open database
// (mDatabase), which the open callback (DispatchLambda kind 10) sets.
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseConnection {
    public volatile SupportSQLiteDatabase database;
}
