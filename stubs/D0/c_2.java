// Stand-in under the shrunk name D0.c_2: wraps an androidx.sqlite.SQLiteStatement and hands on to it.
package D0;

import androidx.sqlite.SQLiteStatement;

/**
 * A prepared statement as the app's query code sees it. The short names are the shrunk
 * SQLiteStatement members: d0 step, a0 isNull, P getLong, l getText, b bindNull, R bindText,
 * d bindLong. The wrapper is itself a SQLiteStatement, so Room and the util classes accept it.
 */
public final class c_2 implements SQLiteStatement {
    public final SQLiteStatement statement;

    public c_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public static c_2 wrap(SQLiteStatement statement) {
        return statement instanceof c_2 ? (c_2) statement : new c_2(statement);
    }

    public final boolean d0() {
        return statement.step();
    }

    public final boolean a0(int index) {
        return statement.isNull(index);
    }

    public final long P(int index) {
        return statement.getLong(index);
    }

    public final String l(int index) {
        return statement.getText(index);
    }

    public final void b(int index) {
        statement.bindNull(index);
    }

    public final void R(int index, String value) {
        statement.bindText(index, value);
    }

    public final void d(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        statement.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    @Override
    public void bindText(int index, String value) {
        statement.bindText(index, value);
    }

    @Override
    public void bindNull(int index) {
        statement.bindNull(index);
    }

    @Override
    public byte[] getBlob(int index) {
        return statement.getBlob(index);
    }

    @Override
    public double getDouble(int index) {
        return statement.getDouble(index);
    }

    @Override
    public long getLong(int index) {
        return statement.getLong(index);
    }

    @Override
    public String getText(int index) {
        return statement.getText(index);
    }

    @Override
    public boolean isNull(int index) {
        return statement.isNull(index);
    }

    @Override
    public int getColumnCount() {
        return statement.getColumnCount();
    }

    @Override
    public String getColumnName(int index) {
        return statement.getColumnName(index);
    }

    @Override
    public int getColumnType(int index) {
        return statement.getColumnType(index);
    }

    @Override
    public boolean step() {
        return statement.step();
    }

    @Override
    public void reset() {
        statement.reset();
    }

    @Override
    public void clearBindings() {
        statement.clearBindings();
    }

    @Override
    public void close() {
        statement.close();
    }
}
