/*
 * Writes a playlist through one of three paths chosen by kind: kind 0 hands it to the repository's
 * deleteAdapter, kind 1 inserts it directly, and any other kind hands it to the updateAdapter. The
 * insert path returns a Long row id or -1, while the other paths return Unit. The row id comes
 * from last_insert_rowid() only when h_2.i on the connection returns a nonzero value.
 */
package app.data.query2;

import A0.h_2;
import D0.a_2;
import D0.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.beltaro.tv.data.model.Playlist;
import kotlin.jdk7.AutoCloseableKt;

public final class PlaylistInsertAction implements Function1 {
    public final int kind;
    public final PlaylistDao2 repository;
    public final Playlist playlist;

    public PlaylistInsertAction(PlaylistDao2 repository, Playlist playlist, int kind){
        this.kind = kind;
        this.repository = repository;
        this.playlist = playlist;
    }

    @Override
    public Object invoke(Object o) {
        int kind = this.kind;

        a_2 _connection = (a_2)o;
        switch (kind){
            case 0:{
                HomeListShowJob obj = (HomeListShowJob)repository.deleteAdapter;

                obj.K(_connection, playlist);
                return Unit.INSTANCE;
            }
            case 1:{
                EntityInsertAdapter obj = (EntityInsertAdapter)repository.insertAdapter;
                Playlist _entity = playlist;
                if (_entity == null) {
                    // A null playlist skips the insert and reports -1, the same value returned
                    // when no row id is read back.
                    return -1L;
                } else {
                    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid
                    // instead of inserting id 0.
                    c_2 stmt = _connection.j0("INSERT OR ABORT INTO `playlists` (`id`,`name`,`serverUrl`,`username`,`password`,`type`,`isActive`,`addedAt`,`lastUsed`,`expiryDate`,`providerDisplayName`,`backendId`,`isReseller`,`pendingUpload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)");

                    try {
                        obj.k(stmt, _entity);
                        stmt.d0();
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            // closeFinally closes the statement and attaches any close failure to
                            // e as a suppressed exception, so the original error is the one that
                            // propagates.
                            AutoCloseableKt.closeFinally(stmt, e);
                        }
                    }

                    // The insert statement is closed before the second query is prepared, so only
                    // one statement is open at a time.
                    AutoCloseableKt.closeFinally(stmt, null);
                    if (h_2.i(_connection) != 0) {
                        stmt = _connection.j0("SELECT last_insert_rowid()");

                        long rowId;
                        try {
                            stmt.d0();
                            // The single result row holds the new rowid in column 0, which the
                            // caller receives as a Long.
                            rowId = stmt.P(0);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                AutoCloseableKt.closeFinally(stmt, e);
                            }
                        }

                        AutoCloseableKt.closeFinally(stmt, null);
                        return rowId;
                    } else {
                        return -1L;
                    }
                }
            }
            default:{
                HomeListShowJob obj = (HomeListShowJob)repository.updateAdapter;

                obj.K(_connection, playlist);
                return Unit.INSTANCE;
            }

        }
    }
}
