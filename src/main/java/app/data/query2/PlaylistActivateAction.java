/*
 * Marks one playlist as active and records when it was last used, using a single UPDATE on the
 * connection passed to invoke. Only the row whose id matches changes, and isActive on all other
 * playlists is left as it is. The statement is closed in finally, whether or not execution
 * succeeds, and checked exceptions pass through unchanged.
 */
package app.data.query2;

import D0.a_2;
import D0.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaylistActivateAction implements Function1 {
    public final long lastUsed;
    public final long playlistId;

    public PlaylistActivateAction(long lastUsed, long playlistId){
        this.lastUsed = lastUsed;
        this.playlistId = playlistId;
    }

    @Override
    public Object invoke(Object o) {
        try {
            a_2 _connection = (a_2)o;
            String _sql = "UPDATE playlists SET isActive = 1, lastUsed = ? WHERE id = ?";
            c_2 _stmt = _connection.j0(_sql);

            kotlin.Unit result;
            try {
                int _argIndex = 1;
                _stmt.d(_argIndex, lastUsed);
                _argIndex = 2;
                _stmt.d(_argIndex, playlistId);
                _stmt.d0();
                result = Unit.INSTANCE;
            } finally {
                _stmt.close();
            }

            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Passes checked exceptions through unchanged, since invoke declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
