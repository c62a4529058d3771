// Stand-in under the shrunk name flows.ViewUtils: hands on to androidx.room.coroutines.FlowUtil.createFlow.
package flows;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** FlowUtil.createFlow; the block receives the connection as D0.a_2. */
    public static Flow createFlow(RoomDatabase db, boolean inTransaction, String[] tableNames, Function1 block) {
        return FlowUtil.createFlow(db, inTransaction, tableNames, D0.a_2.block(block));
    }
}
