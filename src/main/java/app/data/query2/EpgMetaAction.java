/*
 * Runs one of five operations chosen by mode, with longArg as the only input. Modes 0 to 3 each
 * prepare a fixed SQL statement from the invoke argument, pass longArg for placeholder 1 and close
 * the statement in a finally block. Any other mode compares a CachedEpgProgram with longArg and
 * uses no SQL. Modes 0 and 2 map at most one row into an EpgSyncMeta or a PlaylistSyncMeta, or
 * return null; modes 1 and 3 delete rows and return Unit.INSTANCE. Both fields are final and set
 * once, so an instance repeats the same operation with the same value each time it is invoked.
 */
package app.data.query2;

import androidx.room.util.SQLiteStatementUtil;

import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.data.model.EpgSyncMeta;
import com.beltaro.tv.data.model.PlaylistSyncMeta;
import kotlin.Unit;

/**
 * Implements Function1 so that the operation can be handed over as a one-argument function. invoke
 * casts its argument to D0.a_2 in modes 0 to 3 and to CachedEpgProgram in every other mode, so an
 * argument of the wrong kind throws ClassCastException.
 */
public final class EpgMetaAction implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the branch in invoke: 0 reads epg_sync_meta, 1 deletes from epg_programs, 2 reads
     * playlist_sync_meta, and 3 deletes from watch_history. Every other value, negative ones
     * included, falls through to the default in-memory test.
     */
    public final int mode;

    /**
     * Its meaning depends on mode: a playlistId in modes 0 and 2, a cutoff compared with endUtcMs
     * in mode 1 and in the default, and a watch_history id in mode 3.
     */
    public final long longArg;

    /**
     * Arguments come in the order (longArg, mode). Two int values given in the wrong order still
     * compile, because an int widens to long, so check the order at each call site.
     */
    public EpgMetaAction(long longArg, int mode) {
        this.mode = mode;
        this.longArg = longArg;
    }

    @Override // S4.l_2
    public final Object invoke(Object arg0) {
        switch (this.mode) {
            case 0: {
                // LIMIT 1 keeps the result to a single row even if several rows share the
                // playlistId.
                final String sql_insert = "SELECT * FROM epg_sync_meta WHERE playlistId = ? LIMIT 1";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final int idx_playlistId = 1;
                    // longArg goes to placeholder 1, the playlistId comparison and the only
                    // placeholder in this query.
                    stmt_insert.d(idx_playlistId, longArg);
                    // Column positions are looked up by name before any row is read.
                    // getColumnIndexOrThrow throws when the result lacks a named column, so a
                    // renamed column fails here instead of producing wrong values.
                    final int _cursorIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "playlistId");
                    final int _cursorIndexOfLastSyncUtcMs = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "lastSyncUtcMs");
                    final int _cursorIndexOfProgramCount = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "programCount");
                    final EpgSyncMeta _result;
                    if (stmt_insert.d0()) {
                        final long _tmpPlaylistId;
                        _tmpPlaylistId = stmt_insert.P(_cursorIndexOfPlaylistId);
                        final long _tmpLastSyncUtcMs;
                        _tmpLastSyncUtcMs = stmt_insert.P(_cursorIndexOfLastSyncUtcMs);
                        final int _tmpProgramCount;
                        // programCount is read as a long and narrowed to int. The cast keeps only
                        // the low 32 bits, so a stored 4294967297 would become 1.
                        _tmpProgramCount = (int) (stmt_insert.P(_cursorIndexOfProgramCount));
                        _result = new EpgSyncMeta(_tmpPlaylistId,_tmpLastSyncUtcMs,_tmpProgramCount);
                    } else {
                        // This branch yields null rather than throwing, so callers must check the
                        // returned EpgSyncMeta for null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // close sits in finally, so the statement is released both on a normal return
                    // and when a lookup or read throws.
                    stmt_insert.close();
                }
            }
            case 1: {
                // The comparison is strictly less-than. With longArg 5000, a program ending at
                // 4999 is deleted and one ending at 5000 is kept.
                final String sql_insert = "DELETE FROM epg_programs WHERE endUtcMs < ?";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final int idx_playlistId = 1;
                    // The cutoff goes to placeholder 1, the only placeholder in this DELETE.
                    stmt_insert.d(idx_playlistId, longArg);
                    stmt_insert.d0();
                    // Returns Unit.INSTANCE whether zero or many rows matched.
                    return Unit.INSTANCE;
                } finally {
                    stmt_insert.close();
                }
            }
            case 2: {
                // This query has no LIMIT, but the code below takes the mapping branch at most
                // once, so a single PlaylistSyncMeta is built at most.
                final String sql_insert = "SELECT * FROM playlist_sync_meta WHERE playlistId = ?";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final int idx_playlistId = 1;
                    stmt_insert.d(idx_playlistId, longArg);
                    final int _cursorIndexOfPlaylistId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "playlistId");
                    final int _cursorIndexOfUrlHash = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "urlHash");
                    final int _cursorIndexOfChannelsSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "channelsSyncedAt");
                    final int _cursorIndexOfVodSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "vodSyncedAt");
                    final int _cursorIndexOfSeriesSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "seriesSyncedAt");
                    final int _cursorIndexOfExpDateMs = A0.h_2.g(stmt_insert, "expDateMs");
                    final int _cursorIndexOfIsTrial = A0.h_2.g(stmt_insert, "isTrial");
                    final int _cursorIndexOfStatusText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "statusText");
                    final int _cursorIndexOfActiveCons = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "activeCons");
                    final int _cursorIndexOfMaxConnections = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "maxConnections");
                    final int _cursorIndexOfCreatedAtMs = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "createdAtMs");
                    final int _cursorIndexOfServerUrl = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "serverUrl");
                    final int _cursorIndexOfServerProtocol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "serverProtocol");
                    final int _cursorIndexOfTimezone = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "timezone");
                    final int _cursorIndexOfTotalLive = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "totalLive");
                    final int _cursorIndexOfTotalMovies = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "totalMovies");
                    final int _cursorIndexOfTotalSeries = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "totalSeries");
                    final int _cursorIndexOfProviderInfoSyncedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "providerInfoSyncedAt");
                    final int _cursorIndexOfNextProviderInfoFetchDue = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "nextProviderInfoFetchDue");
                    final int _cursorIndexOfIndexBuildAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "indexBuildAt");
                    // Twenty columns are looked up above and passed by position to
                    // PlaylistSyncMeta. A new column needs both a lookup and a slot in the same
                    // position at that constructor call.
                    final PlaylistSyncMeta _result;
                    if (stmt_insert.d0()) {
                        final long _tmpPlaylistId;
                        // playlistId is the only column here read without the a0 branch, so it
                        // lands in a primitive long and never becomes null.
                        _tmpPlaylistId = stmt_insert.P(_cursorIndexOfPlaylistId);
                        final String _tmpUrlHash;
                        if (stmt_insert.a0(_cursorIndexOfUrlHash)) {
                            _tmpUrlHash = null;
                        } else {
                            _tmpUrlHash = stmt_insert.l(_cursorIndexOfUrlHash);
                        }
                        final Long _tmpChannelsSyncedAt;
                        if (stmt_insert.a0(_cursorIndexOfChannelsSyncedAt)) {
                            _tmpChannelsSyncedAt = null;
                        } else {
                            _tmpChannelsSyncedAt = stmt_insert.P(_cursorIndexOfChannelsSyncedAt);
                        }
                        final Long _tmpVodSyncedAt;
                        if (stmt_insert.a0(_cursorIndexOfVodSyncedAt)) {
                            _tmpVodSyncedAt = null;
                        } else {
                            _tmpVodSyncedAt = stmt_insert.P(_cursorIndexOfVodSyncedAt);
                        }
                        final Long _tmpSeriesSyncedAt;
                        if (stmt_insert.a0(_cursorIndexOfSeriesSyncedAt)) {
                            _tmpSeriesSyncedAt = null;
                        } else {
                            _tmpSeriesSyncedAt = stmt_insert.P(_cursorIndexOfSeriesSyncedAt);
                        }
                        final Long _tmpExpDateMs;
                        if (stmt_insert.a0(_cursorIndexOfExpDateMs)) {
                            _tmpExpDateMs = null;
                        } else {
                            _tmpExpDateMs = stmt_insert.P(_cursorIndexOfExpDateMs);
                        }
                        final Integer _tmp;
                        if (stmt_insert.a0(_cursorIndexOfIsTrial)) {
                            _tmp = null;
                        } else {
                            _tmp = (int) (stmt_insert.P(_cursorIndexOfIsTrial));
                        }
                        // isTrial becomes a three-state Boolean in two steps. A null column stays
                        // null, 0 becomes false and any other integer becomes true, so a stored 2
                        // reads as true.
                        final Boolean _tmpIsTrial;
                        if (_tmp == null) {
                            _tmpIsTrial = null;
                        } else {
                            _tmpIsTrial = _tmp != 0;
                        }
                        final String _tmpStatusText;
                        if (stmt_insert.a0(_cursorIndexOfStatusText)) {
                            _tmpStatusText = null;
                        } else {
                            _tmpStatusText = stmt_insert.l(_cursorIndexOfStatusText);
                        }
                        // activeCons, maxConnections and the three total counts are narrowed from
                        // long to int like programCount in mode 0, so values outside the int range
                        // wrap.
                        final Integer _tmpActiveCons;
                        if (stmt_insert.a0(_cursorIndexOfActiveCons)) {
                            _tmpActiveCons = null;
                        } else {
                            _tmpActiveCons = (int) (stmt_insert.P(_cursorIndexOfActiveCons));
                        }
                        final Integer _tmpMaxConnections;
                        if (stmt_insert.a0(_cursorIndexOfMaxConnections)) {
                            _tmpMaxConnections = null;
                        } else {
                            _tmpMaxConnections = (int) (stmt_insert.P(_cursorIndexOfMaxConnections));
                        }
                        final Long _tmpCreatedAtMs;
                        if (stmt_insert.a0(_cursorIndexOfCreatedAtMs)) {
                            _tmpCreatedAtMs = null;
                        } else {
                            _tmpCreatedAtMs = stmt_insert.P(_cursorIndexOfCreatedAtMs);
                        }
                        final String _tmpServerUrl;
                        if (stmt_insert.a0(_cursorIndexOfServerUrl)) {
                            _tmpServerUrl = null;
                        } else {
                            _tmpServerUrl = stmt_insert.l(_cursorIndexOfServerUrl);
                        }
                        final String _tmpServerProtocol;
                        if (stmt_insert.a0(_cursorIndexOfServerProtocol)) {
                            _tmpServerProtocol = null;
                        } else {
                            _tmpServerProtocol = stmt_insert.l(_cursorIndexOfServerProtocol);
                        }
                        final String _tmpTimezone;
                        if (stmt_insert.a0(_cursorIndexOfTimezone)) {
                            _tmpTimezone = null;
                        } else {
                            _tmpTimezone = stmt_insert.l(_cursorIndexOfTimezone);
                        }
                        final Integer _tmpTotalLive;
                        if (stmt_insert.a0(_cursorIndexOfTotalLive)) {
                            _tmpTotalLive = null;
                        } else {
                            _tmpTotalLive = (int) (stmt_insert.P(_cursorIndexOfTotalLive));
                        }
                        final Integer _tmpTotalMovies;
                        if (stmt_insert.a0(_cursorIndexOfTotalMovies)) {
                            _tmpTotalMovies = null;
                        } else {
                            _tmpTotalMovies = (int) (stmt_insert.P(_cursorIndexOfTotalMovies));
                        }
                        final Integer _tmpTotalSeries;
                        if (stmt_insert.a0(_cursorIndexOfTotalSeries)) {
                            _tmpTotalSeries = null;
                        } else {
                            _tmpTotalSeries = (int) (stmt_insert.P(_cursorIndexOfTotalSeries));
                        }
                        final Long _tmpProviderInfoSyncedAt;
                        if (stmt_insert.a0(_cursorIndexOfProviderInfoSyncedAt)) {
                            _tmpProviderInfoSyncedAt = null;
                        } else {
                            _tmpProviderInfoSyncedAt = stmt_insert.P(_cursorIndexOfProviderInfoSyncedAt);
                        }
                        final Long _tmpNextProviderInfoFetchDue;
                        if (stmt_insert.a0(_cursorIndexOfNextProviderInfoFetchDue)) {
                            _tmpNextProviderInfoFetchDue = null;
                        } else {
                            _tmpNextProviderInfoFetchDue = stmt_insert.P(_cursorIndexOfNextProviderInfoFetchDue);
                        }
                        final Long _tmpIndexBuildAt;
                        if (stmt_insert.a0(_cursorIndexOfIndexBuildAt)) {
                            _tmpIndexBuildAt = null;
                        } else {
                            _tmpIndexBuildAt = stmt_insert.P(_cursorIndexOfIndexBuildAt);
                        }
                        _result = new PlaylistSyncMeta(_tmpPlaylistId,_tmpUrlHash,_tmpChannelsSyncedAt,_tmpVodSyncedAt,_tmpSeriesSyncedAt,_tmpExpDateMs,_tmpIsTrial,_tmpStatusText,_tmpActiveCons,_tmpMaxConnections,_tmpCreatedAtMs,_tmpServerUrl,_tmpServerProtocol,_tmpTimezone,_tmpTotalLive,_tmpTotalMovies,_tmpTotalSeries,_tmpProviderInfoSyncedAt,_tmpNextProviderInfoFetchDue,_tmpIndexBuildAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    stmt_insert.close();
                }
            }
            case 3: {
                // Deletes the watch_history row whose id equals longArg. If no row matches,
                // nothing changes and Unit.INSTANCE is still returned.
                final String sql_insert = "DELETE FROM watch_history WHERE id = ?";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final int idx_playlistId = 1;
                    // Here longArg is the watch_history id, passed for placeholder 1.
                    stmt_insert.d(idx_playlistId, longArg);
                    stmt_insert.d0();
                    return Unit.INSTANCE;
                } finally {
                    stmt_insert.close();
                }
            }
            default: {
                // This branch uses no SQL. arg0 must be a CachedEpgProgram, and the result is a
                // boxed Boolean, so this mode works as a predicate.
                CachedEpgProgram it = (CachedEpgProgram) arg0;
                // The test is strictly greater-than. With longArg 5000, an end of 5001 gives true
                // and an end of 5000 gives false. A program ending at exactly 5000 therefore fails
                // here, yet survives mode 1's delete, which removes only ends below the cutoff.
                return it.getEndUtcMs() > longArg;

            }
        }
    }
}
