// Stand-in under the shrunk name dbutil.ColumnIndexes: hands on to androidx.room.util.SQLiteStatementUtil and DBUtil.
package dbutil;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ColumnIndexes {
    private ColumnIndexes() {
    }

    /** SQLiteStatementUtil.getColumnIndexOrThrow. */
    public static int columnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    /** SQLiteStatementUtil.columnIndexOf. */
    public static int columnIndexOf(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.columnIndexOf(statement, name);
    }

    /** DBUtil.performSuspending; the block receives the connection as D0.a_2. */
    public static Object execute(Continuation continuation, Function1 block, RoomDatabase db, boolean isReadOnly,
            boolean inTransaction) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, D0.a_2.block(block), continuation);
    }
}
