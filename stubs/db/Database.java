// Stand-in under the shrunk name db.Database: an androidx.sqlite.SQLiteConnection whose prepare is named compileStatement.
package db;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public interface Database extends SQLiteConnection {
    default SQLiteStatement compileStatement(String sql) {
        return prepare(sql);
    }
}
