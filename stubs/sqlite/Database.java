// Stand-in under the shrunk name sqlite.Database: an androidx.sqlite.SQLiteConnection with a cursor-style query.
package sqlite;

import androidx.sqlite.SQLiteConnection;

public interface Database extends SQLiteConnection {
    /** Prepares sql and reads it row by row, as a Cursor would. */
    default Statement query(String sql) {
        return new Statement(prepare(sql));
    }
}
