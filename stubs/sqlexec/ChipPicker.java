// Stand-in under the shrunk name sqlexec.ChipPicker: hands on to androidx.sqlite.SQLite.execSQL.
package sqlexec;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class ChipPicker {
    private ChipPicker() {
    }

    public static void execSql(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }
}
