// Stand-in under the shrunk name R1.a_2 (R8-merged helpers): androidx.room.EntityInsertAdapter, with the shrunk
// members k (bind), v (createQuery) and insertAll, plus static helpers handing on to
// com.google.android.material.resources.MaterialAttributes (L, N, M) and android.app.ActivityManager (G).
package R1;

import android.app.ActivityManager;
import android.content.Context;
import android.util.TypedValue;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.google.android.material.resources.MaterialAttributes;

public abstract class a_2 extends EntityInsertAdapter<Object> {
    /** The merged class's constructor; the number selected the merged variant and is not needed. */
    public a_2(int variant) {
    }

    /** bind: the entity's fields onto the statement. */
    public abstract void k(D0.c_2 statement, Object entity);

    /** createQuery: the INSERT statement. */
    public abstract String v();

    @Override
    protected final String createQuery() {
        return v();
    }

    @Override
    protected final void bind(SQLiteStatement statement, Object entity) {
        k(statement instanceof D0.c_2 ? (D0.c_2) statement : D0.c_2.wrap(statement), entity);
    }

    /** Inserts every entity of the list. */
    public final void insertAll(SQLiteConnection connection, Iterable entities) {
        insert(connection, (Iterable<?>) entities);
    }

    /**
     * True on a low-RAM device, where the callers skip their decorative work (the splash glow
     * layout, the catalogue's focus-driven preview).
     */
    public static boolean G(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static TypedValue L(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    public static TypedValue N(Context context, int attr, String errorMessageComponent) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attr, errorMessageComponent);
    }

    public static boolean M(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
