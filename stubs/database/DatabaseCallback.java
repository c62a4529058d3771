// Stand-in under the shrunk name database.DatabaseCallback (R8-merged): androidx.sqlite's FrameworkSQLiteOpenHelper.DBRefHolder,
// which keeps the wrapped database of an open helper.
package database;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public class DatabaseCallback {
    public final int kind;
    public FrameworkSQLiteDatabase db;

    public DatabaseCallback(int kind) {
        this.kind = kind;
    }
}
