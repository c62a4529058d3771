// Stand-in under the shrunk name R1.a_2: androidx.room.EntityInsertAdapter, with the shrunk members k (bind) and v (createQuery) and insertAll (insert of a list). R8 merged other helpers under this name (Material attribute lookups L, G, N, M); their callers are outside the data layer and they are not here.
package R1;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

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
}
