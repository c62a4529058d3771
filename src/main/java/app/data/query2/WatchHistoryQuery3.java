/*
 * Runs one of two watch history statements, picked by which constructor built the object. The List
 * constructor sets mode 0, which executes caller-supplied SQL with the int bound first and each
 * list element after it. The String constructor sets mode 1, which reads the newest matching
 * watch_history row as a WatchHistoryItem, or null. The same three fields carry different values
 * in each mode, and each branch closes its statement in a finally block whether it returns or
 * throws.
 */
package app.data.query2;

import com.beltaro.tv.data.model.WatchHistoryItem;

import kotlin.Unit;
import db.Database;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class WatchHistoryQuery3 implements Function1 {
    /**
     * Holds a List of Integer in mode 0 and a String in mode 1; invoke casts it by mode, so a
     * mismatched value fails there with ClassCastException.
     */
    public final Object $id$facilityName;
    /**
     * Bound to placeholder 1 in both modes: as the first argument of the supplied SQL in mode 0
     * and as channelId in mode 1.
     */
    public final int $providerToken;
    /**
     * Holds SQL text in mode 0; in mode 1 it is not SQL but the value bound to type.
     */
    public final String $sql;
    public final int mode;

    @Override
    public final Object invoke(Object obj) {
        Database __db;
        SQLiteStatement _stmt;
        switch (this.mode) {
            case 0:
                __db = (Database) obj;
                _stmt = __db.compileStatement(this.$sql);
                try {
                    _stmt.bindLong(1, this.$providerToken);
                    // list items are bound after the leading argument
                    int __argIndex = 2;
                    // The SQL must hold exactly one placeholder per element after the first: a
                    // list [7, null, 9] binds 7 to 2, NULL to 3 and 9 to 4. A null list is not
                    // accepted, because the loop dereferences it.
                    for (Integer _item : (List<Integer>) this.$id$facilityName) {
                        int __argIndex2 = __argIndex + 1;
                        if (_item == null) {
                            _stmt.bindNull(__argIndex);
                        } else {
                            _stmt.bindLong(__argIndex, _item.intValue());
                        }
                        __argIndex = __argIndex2;
                    }
                    // The statement is stepped once and any result rows are not read; the call
                    // returns Unit either way.
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return Unit.INSTANCE;
            default:
                __db = (Database) obj;
                // Rows with an empty providerToken match any token, and ORDER BY watchedAt DESC
                // LIMIT 1 keeps only the newest row.
                _stmt = __db.compileStatement("SELECT * FROM watch_history WHERE channelId = ? AND type = ? AND (providerToken = ? OR providerToken = '') ORDER BY watchedAt DESC LIMIT 1");
                try {
                    _stmt.bindLong(1, this.$providerToken);
                    String str = this.$sql;
                    if (str == null) {
                        // A null type binds NULL, and type = NULL is never true in SQL, so the
                        // lookup then finds nothing.
                        _stmt.bindNull(2);
                    } else {
                        _stmt.bindText(2, str);
                    }
                    String str2 = (String) this.$id$facilityName;
                    // A null value also binds NULL, so only rows whose providerToken is the empty
                    // string can still match.
                    if (str2 == null) {
                        _stmt.bindNull(3);
                    } else {
                        _stmt.bindText(3, str2);
                    }
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfProviderToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "providerToken");
                    int _columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelId");
                    int _columnIndexOfChannelName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelName");
                    int _columnIndexOfChannelLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "channelLogo");
                    int _columnIndexOfStreamUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamUrl");
                    int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                    int _columnIndexOfVodTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "vodTitle");
                    int _columnIndexOfSeasonNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seasonNum");
                    int _columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "episodeNum");
                    int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "position");
                    int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
                    int _columnIndexOfWatchedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "watchedAt");
                    int _columnIndexOfAudioLang = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audioLang");
                    if (_stmt.step()) {
                        // id, position, duration and watchedAt are read without isNull, so a NULL
                        // in any of them comes back as 0.
                        long _tmpId = _stmt.getLong(_columnIndexOfId);
                        String _tmpProviderToken = _stmt.isNull(_columnIndexOfProviderToken) ? null : _stmt.getText(_columnIndexOfProviderToken);
                        // channelId is narrowed from long to int.
                        int _tmpChannelId = (int) _stmt.getLong(_columnIndexOfChannelId);
                        String _tmpChannelName = _stmt.isNull(_columnIndexOfChannelName) ? null : _stmt.getText(_columnIndexOfChannelName);
                        String _tmpChannelLogo = _stmt.isNull(_columnIndexOfChannelLogo) ? null : _stmt.getText(_columnIndexOfChannelLogo);
                        String _tmpStreamUrl = _stmt.isNull(_columnIndexOfStreamUrl) ? null : _stmt.getText(_columnIndexOfStreamUrl);
                        String _tmpType = _stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType);
                        String _tmpVodTitle = _stmt.isNull(_columnIndexOfVodTitle) ? null : _stmt.getText(_columnIndexOfVodTitle);
                        Integer _tmpSeasonNum = _stmt.isNull(_columnIndexOfSeasonNum) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSeasonNum));
                        Integer _tmpEpisodeNum = _stmt.isNull(_columnIndexOfEpisodeNum) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfEpisodeNum));
                        long _tmpPosition = _stmt.getLong(_columnIndexOfPosition);
                        long _tmpDuration = _stmt.getLong(_columnIndexOfDuration);
                        long _tmpWatchedAt = _stmt.getLong(_columnIndexOfWatchedAt);
                        String _tmpAudioLang = _stmt.isNull(_columnIndexOfAudioLang) ? null : _stmt.getText(_columnIndexOfAudioLang);
                        return new WatchHistoryItem(_tmpId, _tmpProviderToken, _tmpChannelId, _tmpChannelName, _tmpChannelLogo, _tmpStreamUrl, _tmpType, _tmpVodTitle, _tmpSeasonNum, _tmpEpisodeNum, _tmpPosition, _tmpDuration, _tmpWatchedAt, _tmpAudioLang);
                    }
                    return null;
                } finally {
                    _stmt.close();
                }
        }
    }

    public WatchHistoryQuery3(int providerToken, String sql, String value) {
        // Argument order is int, sql, value, matching placeholders 1, 2 and 3 of the mode 1 query.
        this.mode = 1;
        this.$providerToken = providerToken;
        this.$sql = sql;
        this.$id$facilityName = value;
    }

    public WatchHistoryQuery3(int providerToken, String sql, List values) {
        // Mode 0 needs sql to hold the leading int's placeholder plus one placeholder per list
        // element.
        this.mode = 0;
        this.$sql = sql;
        this.$providerToken = providerToken;
        this.$id$facilityName = values;
    }
}
