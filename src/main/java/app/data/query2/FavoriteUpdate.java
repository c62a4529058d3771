/*
 * Writes a channel's favorite flag on the active provider's row for the given stream id, as the
 * write block that ItemSlotHolder.setFavorite hands to ColumnIndexes.execute.
 */
package app.data.query2;

import kotlin.Unit;
import db.Database;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

public final class FavoriteUpdate implements Function1 {
    public final boolean $favorite;
    public final int $streamId;

    public FavoriteUpdate(boolean favorite, int streamId) {
        this.$favorite = favorite;
        this.$streamId = streamId;
    }

    @Override
    public final Object invoke(Object obj) {
        Database __db = (Database) obj;
        SQLiteStatement _stmt = __db.compileStatement("UPDATE channels SET isFavorite = ? WHERE streamId = ? AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
        try {
            int __argIndex2 = 1 + 1;
            // The boolean is stored as 1 or 0; placeholder 2, the stream id, follows the flag as
            // in the SQL text.
            _stmt.bindLong(1, this.$favorite ? 1 : 0);
            _stmt.bindLong(__argIndex2, this.$streamId);
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }
}
