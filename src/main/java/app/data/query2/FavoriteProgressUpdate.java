/*
 * Writes a playback position and duration onto the matching favorite rows through the connection
 * passed to invoke, and returns Unit. The constructor only stores the five values. Each invoke
 * prepares a fresh statement, binds the values in order and runs it once. It closes the statement
 * in a finally block, so a failed bind or step still releases it.
 */
package app.data.query2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class FavoriteProgressUpdate implements Function1 {
    public final long lastPosMs;
    public final long durationMs;
    public final String type;
    public final String refId;
    public final String providerToken;

    public FavoriteProgressUpdate(final String type, final long lastPosMs, final long durationMs, final String refId, final String providerToken) {
        this.lastPosMs = lastPosMs;
        this.durationMs = durationMs;
        this.type = type;
        this.refId = refId;
        this.providerToken = providerToken;
    }

    @Override
    public final Object invoke(final Object o) {
        final long lastPosMs = this.lastPosMs;
        final long durationMs = this.durationMs;
        final String type = this.type;
        final String refId = this.refId;
        final String providerToken = this.providerToken;
        // A row matches on its exact token or on an empty token, so untagged favorites are updated
        // for any token. A null providerToken therefore reaches only the '' rows.
        final SQLiteStatement statement = ((SQLiteConnection)o).prepare("UPDATE favorites SET lastPosMs = ?, durationMs = ? WHERE type = ? AND refId = ? AND (providerToken = ? OR providerToken = '')");
        try {
            statement.bindLong(1, lastPosMs);
            statement.bindLong(2, durationMs);
            // SQLite treats `type = NULL` as unknown, so binding null for type or refId makes the
            // statement change no row at all.
            if (type == null) {
                statement.bindNull(3);
            }
            else {
                statement.bindText(3, type);
            }
            if (refId == null) {
                statement.bindNull(4);
            }
            else {
                statement.bindText(4, refId);
            }
            if (providerToken == null) {
                statement.bindNull(5);
            }
            else {
                statement.bindText(5, providerToken);
            }
            statement.step();
            return Unit.INSTANCE;
        }
        finally {
            statement.close();
        }
    }
}
