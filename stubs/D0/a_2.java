// Stand-in under the shrunk name D0.a_2: wraps an androidx.sqlite.SQLiteConnection and hands on to it.
package D0;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * The connection Room hands to a DAO block, as the app's query code sees it; j0 is the shrunk
 * prepare. The stand-ins that run blocks through Room (A0.h_2, dbutil.ColumnIndexes ...) wrap the
 * connection before the block sees it. The wrapper is itself a SQLiteConnection, and also serves
 * the shrunk names db.Database and sqlite.Database.
 */
public final class a_2 implements SQLiteConnection, db.Database, sqlite.Database {
    public final SQLiteConnection connection;

    public a_2(SQLiteConnection connection) {
        this.connection = connection;
    }

    public static a_2 wrap(SQLiteConnection connection) {
        return connection instanceof a_2 ? (a_2) connection : new a_2(connection);
    }

    /** Returns the connection Room made, unwrapping a stand-in. */
    public static SQLiteConnection unwrap(SQLiteConnection connection) {
        return connection instanceof a_2 ? ((a_2) connection).connection : connection;
    }

    /** Wraps a DAO block so that it receives the connection as this stand-in. */
    public static Function1<SQLiteConnection, Object> block(final Function1 block) {
        return new Function1<SQLiteConnection, Object>() {
            @Override
            public Object invoke(SQLiteConnection connection) {
                return block.invoke(wrap(connection));
            }
        };
    }

    public final c_2 j0(String sql) {
        return c_2.wrap(connection.prepare(sql));
    }

    @Override
    public c_2 prepare(String sql) {
        return c_2.wrap(connection.prepare(sql));
    }

    @Override
    public void close() {
        connection.close();
    }
}
