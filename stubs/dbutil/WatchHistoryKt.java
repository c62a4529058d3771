// Stand-in under the shrunk name dbutil.WatchHistoryKt: hands on to androidx.room.util.SQLiteStatementUtil, DBUtil and StringUtil.
package dbutil;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class WatchHistoryKt {
    private WatchHistoryKt() {
    }

    /** SQLiteStatementUtil.getColumnIndex. */
    public static int getColumnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndex(statement, name);
    }

    /** DBUtil.performSuspending; the block receives the connection as D0.a_2. */
    public static Object performQuery(Continuation continuation, Function1 block, RoomDatabase db, boolean isReadOnly,
            boolean inTransaction) {
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, D0.a_2.block(block), continuation);
    }

    /** StringUtil.appendPlaceholders, with the count first. */
    public static void appendPlaceholders(int count, StringBuilder builder) {
        StringUtil.appendPlaceholders(builder, count);
    }
}
