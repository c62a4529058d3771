// Stand-in under the shrunk name E0.a_2: wraps an androidx.sqlite.db.SupportSQLiteDatabase; q is its execSQL.
package E0;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class a_2 {
    public final SupportSQLiteDatabase database;

    public a_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public final void q(String sql) {
        database.execSQL(sql);
    }
}
