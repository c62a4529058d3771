// Stand-in under the shrunk name viewutil.ViewUtils (R8 merged two helpers): hands on to androidx.room.coroutines.FlowUtil.createFlow and androidx.activity.EdgeToEdge.enable.
package viewutil;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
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

    /** EdgeToEdge.enable on the activity that hosts view. */
    public static void enableEdgeToEdge(View view) {
        Context context = view.getContext();
        while (!(context instanceof ComponentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        EdgeToEdge.enable((ComponentActivity) context);
    }
}
