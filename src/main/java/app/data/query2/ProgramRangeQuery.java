/*
 * Runs one of three SQL operations chosen by mode, using two long values and a string id, and
 * closes the statement in a finally block. Mode 0 lists the programs of one channel that overlap a
 * time window, ordered by start time. Mode 1 marks a download as done with byte counts and a
 * completion time, and every other mode records download progress. Only mode 0 returns data; the
 * other two return Unit.INSTANCE.
 */
package app.data.query2;

import androidx.room.util.SQLiteStatementUtil;

import com.beltaro.tv.data.model.CachedEpgProgram;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

/**
 * Implements Function1. invoke casts its argument to D0.a_2 in every mode, so an argument of any
 * other type throws ClassCastException.
 */
public final class ProgramRangeQuery implements kotlin.jvm.functions.Function1 {
    public final int mode;
    /**
     * In mode 0 this is the start of the window and secondLong its end. In the progress update
     * they are downloadedBytes and totalBytes, and in mode 1 secondLong is completedAt.
     */
    public final long firstLong;
    public final long secondLong;
    /**
     * Holds the channelEpgId in mode 0, where it fills placeholder 1, and the downloads id in the
     * other modes, where it fills the last placeholder.
     */
    public final String rowId;

    /**
     * The longs come first, then rowId, then mode.
     */
    public ProgramRangeQuery(long firstLong, long secondLong, String rowId, int mode) {
        this.mode = mode;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.rowId = rowId;
    }

    /**
     * A shorthand that always sets mode 0 and takes the string first. new ProgramRangeQuery(id,
     * from, to) equals new ProgramRangeQuery(from, to, id, 0).
     */
    public ProgramRangeQuery(String rowId, long firstLong, long secondLong) {
        this.mode = 0;
        this.rowId = rowId;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
    }

    @Override // S4.l_2
    public final Object invoke(Object arg0) {
        switch (this.mode) {
            case 0: {
                // Tests overlap with a window that includes its start and excludes its end. With
                // from 1000 and to 2000, a program running 900 to 1000 is excluded because its end
                // is not after 1000; 1999 to 2500 is included; 2000 to 2100 is excluded because
                // its start is not before 2000. A program spanning the whole window also matches.
                final String sql_insert = "\n        SELECT * FROM epg_programs\n        WHERE channelEpgId = ?\n          AND endUtcMs > ?\n          AND startUtcMs < ?\n        ORDER BY startUtcMs ASC\n        ";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final String channelEpgId = rowId;
                    final int idx_channelEpgId = 1;
                    if (channelEpgId == null) {
                        stmt_insert.b(idx_channelEpgId);
                    } else {
                        stmt_insert.R(idx_channelEpgId, channelEpgId);
                    }
                    final long longFrom = firstLong;
                    final int idx_longFrom = 2;
                    stmt_insert.d(idx_longFrom, longFrom);
                    final long longTo = secondLong;
                    final int idx_longTo = 3;
                    stmt_insert.d(idx_longTo, longTo);
                    final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "id");
                    final int _cursorIndexOfChannelEpgId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "channelEpgId");
                    final int _cursorIndexOfStreamId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "streamId");
                    final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "title");
                    final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "description");
                    final int _cursorIndexOfStartUtcMs = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "startUtcMs");
                    final int _cursorIndexOfEndUtcMs = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "endUtcMs");
                    // The list is created before any row is read, so a window with no overlapping
                    // programs yields an empty list, not null.
                    final List<CachedEpgProgram> _result = new ArrayList<CachedEpgProgram>();
                    while (stmt_insert.d0()) {
                        final CachedEpgProgram _item;
                        final long _tmpId;
                        _tmpId = stmt_insert.P(_cursorIndexOfId);
                        final String _tmpChannelEpgId;
                        if (stmt_insert.a0(_cursorIndexOfChannelEpgId)) {
                            _tmpChannelEpgId = null;
                        } else {
                            _tmpChannelEpgId = stmt_insert.l(_cursorIndexOfChannelEpgId);
                        }
                        final Integer _tmpStreamId;
                        if (stmt_insert.a0(_cursorIndexOfStreamId)) {
                            _tmpStreamId = null;
                        } else {
                            _tmpStreamId = (int) (stmt_insert.P(_cursorIndexOfStreamId));
                        }
                        final String _tmpTitle;
                        if (stmt_insert.a0(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = stmt_insert.l(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (stmt_insert.a0(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = stmt_insert.l(_cursorIndexOfDescription);
                        }
                        final long _tmpStartUtcMs;
                        _tmpStartUtcMs = stmt_insert.P(_cursorIndexOfStartUtcMs);
                        final long _tmpEndUtcMs;
                        _tmpEndUtcMs = stmt_insert.P(_cursorIndexOfEndUtcMs);
                        _item = new CachedEpgProgram(_tmpId,_tmpChannelEpgId,_tmpStreamId,_tmpTitle,_tmpDescription,_tmpStartUtcMs,_tmpEndUtcMs);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    stmt_insert.close();
                }
            }
            case 1: {
                // Sets status to the literal 'done' and clears error in the same statement, so the
                // row does not keep an earlier error message.
                final String sql_insert = "UPDATE downloads SET status = 'done', error = NULL, downloadedBytes = ?, totalBytes = ?, completedAt = ? WHERE id = ?";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final long longDownloaded = firstLong;
                    final int idx_longDownloaded = 1;
                    stmt_insert.d(idx_longDownloaded, longDownloaded);
                    final long longTotal = firstLong;
                    final int idx_longTotal = 2;
                    stmt_insert.d(idx_longTotal, longTotal);
                    // secondLong becomes completedAt, and rowId at placeholder 4 selects the
                    // download.
                    final long longCompletedAt = secondLong;
                    final int idx_longCompletedAt = 3;
                    stmt_insert.d(idx_longCompletedAt, longCompletedAt);
                    final String downloadId = rowId;
                    final int idx_downloadId = 4;
                    if (downloadId == null) {
                        stmt_insert.b(idx_downloadId);
                    } else {
                        stmt_insert.R(idx_downloadId, downloadId);
                    }
                    stmt_insert.d0();
                    return Unit.INSTANCE;
                } finally {
                    stmt_insert.close();
                }
            }
            default: {
                // Changes only the two byte counts and leaves status, error and completedAt as
                // they were.
                final String sql_insert = "UPDATE downloads SET downloadedBytes = ?, totalBytes = ? WHERE id = ?";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    // firstLong is downloadedBytes and secondLong is totalBytes, at placeholders 1
                    // and 2 in that order.
                    final long longDownloaded = firstLong;
                    final int idx_longDownloaded = 1;
                    stmt_insert.d(idx_longDownloaded, longDownloaded);
                    final long longTotal = secondLong;
                    final int idx_longTotal = 2;
                    stmt_insert.d(idx_longTotal, longTotal);
                    final String downloadId = rowId;
                    final int idx_downloadId = 3;
                    if (downloadId == null) {
                        stmt_insert.b(idx_downloadId);
                    } else {
                        stmt_insert.R(idx_downloadId, downloadId);
                    }
                    // If no download has this id, no row changes and Unit.INSTANCE is still returned.
                    stmt_insert.d0();
                    return Unit.INSTANCE;
                } finally {
                    stmt_insert.close();
                }
            }
        }
    }
}
