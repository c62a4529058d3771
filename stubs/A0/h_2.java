// Stand-in under the shrunk name A0.h_2: hands on to androidx.room.util.DBUtil, SQLiteStatementUtil and SQLiteConnectionUtil.
package A0;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class h_2 {
    private h_2() {
    }

    /** SQLiteStatementUtil.getColumnIndexOrThrow. */
    public static int g(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    /** SQLiteConnectionUtil.getTotalChangedRows. */
    public static int i(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(D0.a_2.unwrap(connection));
    }

    /** DBUtil.performSuspending; the block receives the connection as D0.a_2. */
    public static Object k(Continuation continuation, Function1 block, RoomDatabase db, boolean isReadOnly,
            boolean inTransaction) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, D0.a_2.block(block), continuation);
    }
}
