// Stand-in under the shrunk name schema.SchemaUtils: hands on to androidx.room.util.FtsTableInfo, SQLiteStatementUtil and DBUtil.
package schema;

import androidx.room.util.DBUtil;
import androidx.room.util.FtsTableInfo;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;

import java.util.Collections;
import java.util.Set;

public final class SchemaUtils {
    private SchemaUtils() {
    }

    /** The FTS options of a CREATE VIRTUAL TABLE statement, parsed by FtsTableInfo. */
    public static Set parseCreateSql(String createSql) {
        return new FtsTableInfo("", Collections.<String>emptySet(), createSql).options;
    }

    /** SQLiteStatementUtil.getColumnIndexOrThrow. */
    public static int columnIndexOrThrow(sqlite.Statement query, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(query.statement, name);
    }

    /** DBUtil.dropFtsSyncTriggers. */
    public static void dropFtsSyncTriggers(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(D0.a_2.unwrap(connection));
    }
}
