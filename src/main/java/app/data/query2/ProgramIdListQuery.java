/*
 * Runs an SQL query supplied by the caller that filters EPG programs by a list of string ids and a
 * time value, and maps every row into a list of CachedEpgProgram. The ids fill placeholders 1 to n
 * in list order, and the time goes to the placeholders after them: twice in mode 0 and once in any
 * other mode. Both branches share the same column lookups and row mapping, differ only in how many
 * time placeholders they fill, and close the statement in a finally block.
 */
package app.data.query2;

import androidx.room.util.SQLiteStatementUtil;

import com.beltaro.tv.data.model.CachedEpgProgram;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Function1 so that the query can run later against the D0.a_2 passed to invoke. The
 * SQL text is not fixed here, so the caller must build it with the placeholder layout that invoke
 * fills.
 */
public final class ProgramIdListQuery implements kotlin.jvm.functions.Function1 {
    /**
     * Mode 0 fills two time placeholders and every other value fills one. The SQL in sql must
     * contain the matching number of placeholders.
     */
    public final int mode;

    /**
     * Must hold one placeholder per element of args, followed by one or two time placeholders
     * depending on mode.
     */
    public final String sql;
    /**
     * Each element is cast to String as it is placed, so a non-String element throws
     * ClassCastException. A null element is allowed and takes the separate null call.
     */
    public final List args;
    /**
     * Serves as the offset of the time placeholders, so it should equal args.size(). With three
     * ids, intArg 3 puts the time at 4, and also at 5 in mode 0. intArg 2 would send the time to
     * placeholder 3, the third id's slot.
     */
    public final int intArg;
    /**
     * The time value placed after the ids. How it is compared with startUtcMs and endUtcMs is
     * decided by the caller's SQL.
     */
    public final long longArg;

    public ProgramIdListQuery(String sql, List args, int intArg, long longArg, int mode) {
        this.mode = mode;

        this.sql = sql;
        this.args = args;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    @Override // S4.l_2
    public final Object invoke(Object arg0) {
        switch (this.mode) {
            case 0: {
                final String _sql = sql;
                final List idList = args;
                final int totalCols = intArg;
                final long epgTimeMs = longArg;
                final D0.c_2 _stmt = ((D0.a_2) arg0).j0(_sql);
                try {
                    // Placeholders are 1-based, so the first id goes to index 1 and _argIndex ends
                    // at args.size() + 1.
                    int _argIndex = 1;
                    for (final Object _item : idList) {
                        final String _tmpValue;
                        _tmpValue = (String) _item;
                        if (_tmpValue == null) {
                            _stmt.b(_argIndex);
                        } else {
                            _stmt.R(_argIndex, _tmpValue);
                        }
                        _argIndex++;
                    }
                    // The same epgTimeMs fills both trailing slots, intArg + 1 and intArg + 2.
                    // With two ids and intArg 2, these are placeholders 3 and 4.
                    final int _tmpStartUtcMs;
                    _tmpStartUtcMs = totalCols + 1;
                    _stmt.d(_tmpStartUtcMs, epgTimeMs);
                    final int _tmpEndUtcMs;
                    _tmpEndUtcMs = totalCols + 2;
                    _stmt.d(_tmpEndUtcMs, epgTimeMs);
                    final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _cursorIndexOfChannelEpgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelEpgId");
                    final int _cursorIndexOfStreamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamId");
                    final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                    final int _cursorIndexOfStartUtcMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startUtcMs");
                    final int _cursorIndexOfEndUtcMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endUtcMs");
                    // The list is created before any row is read, so a query that returns no rows
                    // yields an empty list, never null.
                    final List<CachedEpgProgram> _result = new ArrayList<CachedEpgProgram>();
                    // Rows are appended in the order the statement produces them, so any ordering
                    // comes from the caller's SQL.
                    while (_stmt.d0()) {
                        final CachedEpgProgram _item_1;
                        final long _tmpId;
                        _tmpId = _stmt.P(_cursorIndexOfId);
                        final String _tmpChannelEpgId;
                        if (_stmt.a0(_cursorIndexOfChannelEpgId)) {
                            _tmpChannelEpgId = null;
                        } else {
                            _tmpChannelEpgId = _stmt.l(_cursorIndexOfChannelEpgId);
                        }
                        // streamId is nullable and narrowed to int. id, startUtcMs and endUtcMs
                        // are read without the a0 branch and stay primitive longs.
                        final Integer _tmpStreamId;
                        if (_stmt.a0(_cursorIndexOfStreamId)) {
                            _tmpStreamId = null;
                        } else {
                            _tmpStreamId = (int) (_stmt.P(_cursorIndexOfStreamId));
                        }
                        final String _tmpTitle;
                        if (_stmt.a0(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _stmt.l(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_stmt.a0(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _stmt.l(_cursorIndexOfDescription);
                        }
                        final long _tmpStartUtcMs_1;
                        _tmpStartUtcMs_1 = _stmt.P(_cursorIndexOfStartUtcMs);
                        final long _tmpEndUtcMs_1;
                        _tmpEndUtcMs_1 = _stmt.P(_cursorIndexOfEndUtcMs);
                        _item_1 = new CachedEpgProgram(_tmpId,_tmpChannelEpgId,_tmpStreamId,_tmpTitle,_tmpDescription,_tmpStartUtcMs_1,_tmpEndUtcMs_1);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            // Differs from mode 0 only in filling a single time placeholder, at intArg + 1. With
            // two ids and intArg 2, that is placeholder 3.
            default: {
                final String _sql = sql;
                final List idList = args;
                final int totalCols = intArg;
                final long epgTimeMs = longArg;
                final D0.c_2 _stmt = ((D0.a_2) arg0).j0(_sql);
                try {
                    int _argIndex = 1;
                    for (final Object _item : idList) {
                        final String _tmpValue;
                        _tmpValue = (String) _item;
                        if (_tmpValue == null) {
                            _stmt.b(_argIndex);
                        } else {
                            _stmt.R(_argIndex, _tmpValue);
                        }
                        _argIndex++;
                    }
                    final int _tmpEndUtcMs;
                    _tmpEndUtcMs = totalCols + 1;
                    _stmt.d(_tmpEndUtcMs, epgTimeMs);
                    final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    final int _cursorIndexOfChannelEpgId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelEpgId");
                    final int _cursorIndexOfStreamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamId");
                    final int _cursorIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    final int _cursorIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
                    final int _cursorIndexOfStartUtcMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "startUtcMs");
                    final int _cursorIndexOfEndUtcMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endUtcMs");
                    // The mapping repeats mode 0's, so a change to CachedEpgProgram's constructor
                    // must be made in both branches.
                    final List<CachedEpgProgram> _result = new ArrayList<CachedEpgProgram>();
                    while (_stmt.d0()) {
                        final CachedEpgProgram _item_1;
                        final long _tmpId;
                        _tmpId = _stmt.P(_cursorIndexOfId);
                        final String _tmpChannelEpgId;
                        if (_stmt.a0(_cursorIndexOfChannelEpgId)) {
                            _tmpChannelEpgId = null;
                        } else {
                            _tmpChannelEpgId = _stmt.l(_cursorIndexOfChannelEpgId);
                        }
                        final Integer _tmpStreamId;
                        if (_stmt.a0(_cursorIndexOfStreamId)) {
                            _tmpStreamId = null;
                        } else {
                            _tmpStreamId = (int) (_stmt.P(_cursorIndexOfStreamId));
                        }
                        final String _tmpTitle;
                        if (_stmt.a0(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _stmt.l(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_stmt.a0(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _stmt.l(_cursorIndexOfDescription);
                        }
                        final long _tmpStartUtcMs_1;
                        _tmpStartUtcMs_1 = _stmt.P(_cursorIndexOfStartUtcMs);
                        final long _tmpEndUtcMs_1;
                        _tmpEndUtcMs_1 = _stmt.P(_cursorIndexOfEndUtcMs);
                        _item_1 = new CachedEpgProgram(_tmpId,_tmpChannelEpgId,_tmpStreamId,_tmpTitle,_tmpDescription,_tmpStartUtcMs_1,_tmpEndUtcMs_1);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
        }
    }
}
