/*
 * Runs one of four SQL operations chosen by mode. Each fills placeholders 1, 2 and 3 from
 * firstString, secondString and thirdString in that order and closes its statement in a finally
 * block. Modes 0 and 1 check for and delete a favorites row matched on type, refId and a provider
 * token that is either the given token or empty. Mode 2 reads the newest matching watch_history
 * row into a WatchHistoryItem, and every other mode updates the status and error of a downloads
 * row. The three strings change meaning from mode to mode.
 */
package app.data.query2;

import androidx.room.util.SQLiteStatementUtil;

import com.beltaro.tv.data.model.WatchHistoryItem;
import kotlin.Unit;

/**
 * Implements Function1. Every mode casts the invoke argument to D0.a_2, so an argument of any
 * other type throws ClassCastException.
 */
public final class FavoriteHistoryAction implements kotlin.jvm.functions.Function1 {
    /**
     * 0 tests whether a favorite exists, 1 deletes it and 2 fetches the latest watch_history
     * entry. Every other value, negative ones included, runs the downloads update.
     */
    public final int mode;

    /**
     * The three strings always fill placeholders 1, 2 and 3. In modes 0 and 1 they are type, refId
     * and token; in mode 2 channelName, type and token; in the default status, error and id.
     */
    public final String firstString;
    public final String secondString;
    public final String thirdString;

    /**
     * The mode comes last, after the three strings, and is final like them.
     */
    public FavoriteHistoryAction(String firstString, String secondString, String thirdString, int mode) {
        this.mode = mode;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
    }

    @Override // S4.l_2
    public final Object invoke(Object arg0) {
        switch (this.mode) {
            case 0: {
                // The token test accepts either the caller's token or an empty one, so a favorite
                // stored with '' is seen under every token. If placeholder 3 carries NULL, only
                // the '' rows match, because = against NULL is never true in SQL.
                final String sql_insert = "SELECT EXISTS(SELECT 1 FROM favorites WHERE type = ? AND refId = ? AND (providerToken = ? OR providerToken = ''))";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final String itemType = firstString;
                    final int idx_itemType = 1;
                    // Each string takes one of two calls depending on whether it is null, and only
                    // the non-null call receives the String itself. The same pattern repeats for
                    // every string placeholder in this file.
                    if (itemType == null) {
                        stmt_insert.b(idx_itemType);
                    } else {
                        stmt_insert.R(idx_itemType, itemType);
                    }
                    final String refId = secondString;
                    final int idx_refId = 2;
                    if (refId == null) {
                        stmt_insert.b(idx_refId);
                    } else {
                        stmt_insert.R(idx_refId, refId);
                    }
                    final String option = thirdString;
                    final int idx_token = 3;
                    if (option == null) {
                        stmt_insert.b(idx_token);
                    } else {
                        stmt_insert.R(idx_token, option);
                    }
                    final Boolean _result;
                    // EXISTS produces a single row holding 0 or 1, which maps to false or true.
                    // The two null assignments below are the fallbacks that leave _result null.
                    if (stmt_insert.d0()) {
                        final Integer _tmp;
                        if (stmt_insert.a0(0)) {
                            _tmp = null;
                        } else {
                            // Index 0 is used directly because the query returns one unnamed
                            // column, so there is no column name to look up.
                            _tmp = (int) (stmt_insert.P(0));
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    stmt_insert.close();
                }
            }
            case 1: {
                // Uses the same predicate as mode 0. Given the same three strings, whatever mode 0
                // reports as present is removed here, including an empty-token favorite that other
                // tokens also see.
                final String sql_insert = "DELETE FROM favorites WHERE type = ? AND refId = ? AND (providerToken = ? OR providerToken = '')";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final String itemType = firstString;
                    final int idx_itemType = 1;
                    if (itemType == null) {
                        stmt_insert.b(idx_itemType);
                    } else {
                        stmt_insert.R(idx_itemType, itemType);
                    }
                    final String refId = secondString;
                    final int idx_refId = 2;
                    if (refId == null) {
                        stmt_insert.b(idx_refId);
                    } else {
                        stmt_insert.R(idx_refId, refId);
                    }
                    final String token = thirdString;
                    final int idx_token = 3;
                    if (token == null) {
                        stmt_insert.b(idx_token);
                    } else {
                        stmt_insert.R(idx_token, token);
                    }
                    // Unit.INSTANCE comes back whether or not a row matched, so the caller cannot
                    // tell whether anything was removed.
                    stmt_insert.d0();
                    return Unit.INSTANCE;
                } finally {
                    stmt_insert.close();
                }
            }
            case 2: {
                // ORDER BY watchedAt DESC LIMIT 1 picks the newest entry. When two rows share the
                // same watchedAt, the query does not fix which one comes back.
                final String sql_insert = "SELECT * FROM watch_history WHERE channelName = ? AND type = ? AND (providerToken = ? OR providerToken = '') ORDER BY watchedAt DESC LIMIT 1";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final String channelName = firstString;
                    final int idx_channelName = 1;
                    if (channelName == null) {
                        stmt_insert.b(idx_channelName);
                    } else {
                        stmt_insert.R(idx_channelName, channelName);
                    }
                    final String type = secondString;
                    final int idx_type = 2;
                    if (type == null) {
                        stmt_insert.b(idx_type);
                    } else {
                        stmt_insert.R(idx_type, type);
                    }
                    // thirdString goes to placeholder 3, the providerToken comparison, with the
                    // same empty-token fallback as the favorites queries.
                    final String seriesId = thirdString;
                    final int idx_seriesId = 3;
                    if (seriesId == null) {
                        stmt_insert.b(idx_seriesId);
                    } else {
                        stmt_insert.R(idx_seriesId, seriesId);
                    }
                    // Fourteen columns are looked up by name before any row is read.
                    // getColumnIndexOrThrow throws if one is missing.
                    final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "id");
                    final int _cursorIndexOfProviderToken = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "providerToken");
                    final int _cursorIndexOfChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "channelId");
                    final int _cursorIndexOfChannelName = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "channelName");
                    final int _cursorIndexOfChannelLogo = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "channelLogo");
                    final int _cursorIndexOfStreamUrl = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "streamUrl");
                    final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "type");
                    final int _cursorIndexOfVodTitle = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "vodTitle");
                    final int _cursorIndexOfSeasonNum = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "seasonNum");
                    final int _cursorIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "episodeNum");
                    final int _cursorIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "position");
                    final int _cursorIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "duration");
                    final int _cursorIndexOfWatchedAt = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "watchedAt");
                    final int _cursorIndexOfAudioLang = SQLiteStatementUtil.getColumnIndexOrThrow(stmt_insert, "audioLang");
                    final WatchHistoryItem _result;
                    if (stmt_insert.d0()) {
                        final long _tmpId;
                        // id, channelId, position, duration and watchedAt are read without the a0
                        // branch, so they land in primitives. channelId is also narrowed to int,
                        // which keeps only the low 32 bits.
                        _tmpId = stmt_insert.P(_cursorIndexOfId);
                        final String _tmpProviderToken;
                        if (stmt_insert.a0(_cursorIndexOfProviderToken)) {
                            _tmpProviderToken = null;
                        } else {
                            _tmpProviderToken = stmt_insert.l(_cursorIndexOfProviderToken);
                        }
                        final int _tmpChannelId;
                        _tmpChannelId = (int) (stmt_insert.P(_cursorIndexOfChannelId));
                        final String _tmpChannelName;
                        if (stmt_insert.a0(_cursorIndexOfChannelName)) {
                            _tmpChannelName = null;
                        } else {
                            _tmpChannelName = stmt_insert.l(_cursorIndexOfChannelName);
                        }
                        final String _tmpChannelLogo;
                        if (stmt_insert.a0(_cursorIndexOfChannelLogo)) {
                            _tmpChannelLogo = null;
                        } else {
                            _tmpChannelLogo = stmt_insert.l(_cursorIndexOfChannelLogo);
                        }
                        final String _tmpStreamUrl;
                        if (stmt_insert.a0(_cursorIndexOfStreamUrl)) {
                            _tmpStreamUrl = null;
                        } else {
                            _tmpStreamUrl = stmt_insert.l(_cursorIndexOfStreamUrl);
                        }
                        final String _tmpType;
                        if (stmt_insert.a0(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = stmt_insert.l(_cursorIndexOfType);
                        }
                        final String _tmpVodTitle;
                        if (stmt_insert.a0(_cursorIndexOfVodTitle)) {
                            _tmpVodTitle = null;
                        } else {
                            _tmpVodTitle = stmt_insert.l(_cursorIndexOfVodTitle);
                        }
                        final Integer _tmpSeasonNum;
                        if (stmt_insert.a0(_cursorIndexOfSeasonNum)) {
                            _tmpSeasonNum = null;
                        } else {
                            _tmpSeasonNum = (int) (stmt_insert.P(_cursorIndexOfSeasonNum));
                        }
                        final Integer _tmpEpisodeNum;
                        if (stmt_insert.a0(_cursorIndexOfEpisodeNum)) {
                            _tmpEpisodeNum = null;
                        } else {
                            _tmpEpisodeNum = (int) (stmt_insert.P(_cursorIndexOfEpisodeNum));
                        }
                        final long _tmpPosition;
                        _tmpPosition = stmt_insert.P(_cursorIndexOfPosition);
                        final long _tmpDuration;
                        _tmpDuration = stmt_insert.P(_cursorIndexOfDuration);
                        final long _tmpWatchedAt;
                        _tmpWatchedAt = stmt_insert.P(_cursorIndexOfWatchedAt);
                        final String _tmpAudioLang;
                        if (stmt_insert.a0(_cursorIndexOfAudioLang)) {
                            _tmpAudioLang = null;
                        } else {
                            _tmpAudioLang = stmt_insert.l(_cursorIndexOfAudioLang);
                        }
                        // Arguments are passed by position, so their order here must follow
                        // WatchHistoryItem's constructor. A new column needs a lookup above and a
                        // slot at this call.
                        _result = new WatchHistoryItem(_tmpId,_tmpProviderToken,_tmpChannelId,_tmpChannelName,_tmpChannelLogo,_tmpStreamUrl,_tmpType,_tmpVodTitle,_tmpSeasonNum,_tmpEpisodeNum,_tmpPosition,_tmpDuration,_tmpWatchedAt,_tmpAudioLang);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    stmt_insert.close();
                }
            }
            default: {
                // The default always writes both columns, so a caller changing only the status
                // still overwrites error with whatever secondString holds.
                final String sql_insert = "UPDATE downloads SET status = ?, error = ? WHERE id = ?";
                final D0.c_2 stmt_insert = ((D0.a_2) arg0).j0(sql_insert);
                try {
                    final String status = firstString;
                    final int idx_status = 1;
                    if (status == null) {
                        stmt_insert.b(idx_status);
                    } else {
                        stmt_insert.R(idx_status, status);
                    }
                    final String error = secondString;
                    final int idx_error = 2;
                    if (error == null) {
                        stmt_insert.b(idx_error);
                    } else {
                        stmt_insert.R(idx_error, error);
                    }
                    // thirdString is the download id as a string, compared with id at placeholder
                    // 3. An id that matches no row changes nothing.
                    final String itemId = thirdString;
                    final int idx_itemId = 3;
                    if (itemId == null) {
                        stmt_insert.b(idx_itemId);
                    } else {
                        stmt_insert.R(idx_itemId, itemId);
                    }
                    stmt_insert.d0();
                    // Unit.INSTANCE comes back regardless of how many rows were updated.
                    return Unit.INSTANCE;
                } finally {
                    stmt_insert.close();
                }
            }
        }
    }
}
