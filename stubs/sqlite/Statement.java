// Stand-in under the shrunk name sqlite.Statement: a cursor-style reader that hands on to androidx.sqlite.SQLiteStatement.
package sqlite;

import androidx.sqlite.SQLiteStatement;

import java.io.Closeable;

public final class Statement implements Closeable {
    public final SQLiteStatement statement;

    public Statement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public final boolean moveToNext() {
        return statement.step();
    }

    public final String getString(int index) {
        return statement.getText(index);
    }

    @Override
    public void close() {
        statement.close();
    }
}
