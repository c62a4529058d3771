/*
 * Runs one of four single-statement database operations for a stream id, picked by the mode fixed
 * at construction, against the connection passed to invoke. Modes 0 and 1 set or clear the
 * catchupDead flag on a channel row. Mode 2 reads that channel back as a CachedChannel, and any
 * other mode reads the vod_info_cache row for the same id as a VodInfoCache. The three channel
 * modes only touch rows whose providerToken equals the token of the active_provider row with id 0,
 * so the same stream id under another provider is left alone. Each branch compiles its own
 * statement and closes it in a finally block.
 */
package app.data.query2;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.VodInfoCache;

import kotlin.Unit;
import db.Database;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

/**
 * Both fields are final, so one object always runs the same statement for the same id, and invoke
 * can be called again on another connection.
 */
public final class ChannelQuery implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 are matched exactly, and every other value,
     * negative ones included, falls through to the vod_info_cache read.
     */
    public final int mode;
    public final int streamId;

    /**
     * Argument order is streamId then mode, the reverse of the field declarations;
     * ItemSlotHolder.getChannel passes mode 2 here.
     */
    public ChannelQuery(int streamId, int mode) {
        this.mode = mode;
        this.streamId = streamId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement _stmt;
        // The argument must be a Database; anything else fails here with ClassCastException before
        // any statement is compiled.
        Database _connection = (Database) obj;
        switch (this.mode) {
            case 0:
                // If active_provider has no row with id 0, the subquery yields NULL, the
                // comparison with providerToken is never true, and the update changes no rows
                // without raising an error.
                _stmt = _connection.compileStatement("UPDATE channels SET catchupDead = 1 WHERE streamId = ? AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
                try {
                    int id = this.streamId;
                    _stmt.bindLong(1, id);
                    // An UPDATE produces no result rows, so one step runs it to completion; the
                    // number of changed rows is not read, and callers get Unit whether zero or one
                    // row changed.
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return Unit.INSTANCE;
            case 1:
                // The extra catchupDead != 0 condition leaves a row that is already at 0
                // untouched, so clearing an already clear channel writes nothing.
                _stmt = _connection.compileStatement("UPDATE channels SET catchupDead = 0 WHERE streamId = ? AND catchupDead != 0 AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
                try {
                    int id2 = this.streamId;
                    _stmt.bindLong(1, id2);
                    _stmt.step();
                } finally {
                    _stmt.close();
                }
                return Unit.INSTANCE;
            case 2:
                _stmt = _connection.compileStatement("SELECT * FROM channels WHERE streamId = ? AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
                try {
                    int id3 = this.streamId;
                    _stmt.bindLong(1, id3);
                    // Column positions are looked up by name before stepping, so the column order
                    // of SELECT * does not matter; a missing column throws here instead of
                    // yielding a bad index.
                    int _columnIndexOfStreamId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamId");
                    int _columnIndexOfProviderToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "providerToken");
                    int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                    int _columnIndexOfStreamIcon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamIcon");
                    int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
                    int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
                    int _columnIndexOfStreamType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamType");
                    int _columnIndexOfEpgChannelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "epgChannelId");
                    int _columnIndexOfNum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "num");
                    int _columnIndexOfTvArchive = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tvArchive");
                    int _columnIndexOfTvArchiveDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tvArchiveDuration");
                    int _columnIndexOfContainerExtension = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "containerExtension");
                    int _columnIndexOfIsFavorite = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isFavorite");
                    int _columnIndexOfLastWatched = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastWatched");
                    int _columnIndexOfAddedTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "addedTimestamp");
                    int _columnIndexOfCatchupDead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "catchupDead");
                    // Only the first row is read: a second row with the same streamId and token,
                    // if present, is ignored, and no match gives null at the return below.
                    if (_stmt.step()) {
                        // Integer columns are read as long and narrowed with a cast, so a stored
                        // value outside the int range would wrap rather than fail.
                        int _tmpStreamId = (int) _stmt.getLong(_columnIndexOfStreamId);
                        // Nullable columns are checked with isNull first, which keeps SQL NULL as
                        // Java null instead of an empty string or 0.
                        String _tmpProviderToken = _stmt.isNull(_columnIndexOfProviderToken) ? null : _stmt.getText(_columnIndexOfProviderToken);
                        String _tmpName = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                        String _tmpStreamIcon = _stmt.isNull(_columnIndexOfStreamIcon) ? null : _stmt.getText(_columnIndexOfStreamIcon);
                        String _tmpCategoryId = _stmt.isNull(_columnIndexOfCategoryId) ? null : _stmt.getText(_columnIndexOfCategoryId);
                        String _tmpCategoryName = _stmt.isNull(_columnIndexOfCategoryName) ? null : _stmt.getText(_columnIndexOfCategoryName);
                        String _tmpStreamType = _stmt.isNull(_columnIndexOfStreamType) ? null : _stmt.getText(_columnIndexOfStreamType);
                        String _tmpEpgChannelId = _stmt.isNull(_columnIndexOfEpgChannelId) ? null : _stmt.getText(_columnIndexOfEpgChannelId);
                        Integer _tmpNum = _stmt.isNull(_columnIndexOfNum) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfNum));
                        Integer _tmpTvArchive = _stmt.isNull(_columnIndexOfTvArchive) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfTvArchive));
                        Integer _tmpTvArchiveDuration = _stmt.isNull(_columnIndexOfTvArchiveDuration) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfTvArchiveDuration));
                        String _tmpContainerExtension = _stmt.isNull(_columnIndexOfContainerExtension) ? null : _stmt.getText(_columnIndexOfContainerExtension);
                        // isFavorite has no null check: any nonzero stored value becomes true, and
                        // 0 or NULL (which SQLite reads as 0) becomes false.
                        boolean _tmp = ((int) _stmt.getLong(_columnIndexOfIsFavorite)) != 0;
                        Long _tmpLastWatched = _stmt.isNull(_columnIndexOfLastWatched) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastWatched));
                        // addedTimestamp and catchupDead are read without isNull, so a NULL in
                        // either comes back as 0.
                        long _tmpAddedTimestamp = _stmt.getLong(_columnIndexOfAddedTimestamp);
                        int _tmpCatchupDead = (int) _stmt.getLong(_columnIndexOfCatchupDead);
                        // Arguments are passed in the channels column order used above; any change
                        // to CachedChannel's parameter order has to be matched here.
                        return new CachedChannel(_tmpStreamId, _tmpProviderToken, _tmpName, _tmpStreamIcon, _tmpCategoryId, _tmpCategoryName, _tmpStreamType, _tmpEpgChannelId, _tmpNum, _tmpTvArchive, _tmpTvArchiveDuration, _tmpContainerExtension, _tmp, _tmpLastWatched, _tmpAddedTimestamp, _tmpCatchupDead);
                    }
                    return null;
                } finally {
                    // The finally also runs after the return inside the if, so the statement is
                    // closed on every exit.
                    _stmt.close();
                }
            default:
                // Unlike the channel modes, this read is not filtered by the active provider;
                // LIMIT 1 keeps at most one row even if several share the streamId.
                _stmt = _connection.compileStatement("SELECT * FROM vod_info_cache WHERE streamId = ? LIMIT 1");
                try {
                    int id4 = this.streamId;
                    _stmt.bindLong(1, id4);
                    int _columnIndexOfStreamId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "streamId");
                    int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                    int _columnIndexOfPlot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "plot");
                    int _columnIndexOfDirector = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "director");
                    int _columnIndexOfCast = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cast");
                    int _columnIndexOfGenre = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "genre");
                    int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
                    int _columnIndexOfReleaseYear = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "releaseYear");
                    int _columnIndexOfRuntimeMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "runtimeMinutes");
                    int _columnIndexOfImdbRating = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "imdbRating");
                    int _columnIndexOfTmdbId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tmdbId");
                    int _columnIndexOfCoverBig = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "coverBig");
                    int _columnIndexOfYoutubeTrailer = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "youtubeTrailer");
                    int _columnIndexOfFetchedAtUtcMs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fetchedAtUtcMs");
                    if (_stmt.step()) {
                        int _tmpStreamId2 = (int) _stmt.getLong(_columnIndexOfStreamId2);
                        String _tmpTitle = _stmt.isNull(_columnIndexOfTitle) ? null : _stmt.getText(_columnIndexOfTitle);
                        String _tmpPlot = _stmt.isNull(_columnIndexOfPlot) ? null : _stmt.getText(_columnIndexOfPlot);
                        String _tmpDirector = _stmt.isNull(_columnIndexOfDirector) ? null : _stmt.getText(_columnIndexOfDirector);
                        String _tmpCast = _stmt.isNull(_columnIndexOfCast) ? null : _stmt.getText(_columnIndexOfCast);
                        String _tmpGenre = _stmt.isNull(_columnIndexOfGenre) ? null : _stmt.getText(_columnIndexOfGenre);
                        String _tmpCountry = _stmt.isNull(_columnIndexOfCountry) ? null : _stmt.getText(_columnIndexOfCountry);
                        // releaseYear, runtimeMinutes, imdbRating and tmdbId are read as text, so
                        // they reach VodInfoCache as strings, not numbers.
                        String _tmpReleaseYear = _stmt.isNull(_columnIndexOfReleaseYear) ? null : _stmt.getText(_columnIndexOfReleaseYear);
                        String _tmpRuntimeMinutes = _stmt.isNull(_columnIndexOfRuntimeMinutes) ? null : _stmt.getText(_columnIndexOfRuntimeMinutes);
                        String _tmpImdbRating = _stmt.isNull(_columnIndexOfImdbRating) ? null : _stmt.getText(_columnIndexOfImdbRating);
                        String _tmpTmdbId = _stmt.isNull(_columnIndexOfTmdbId) ? null : _stmt.getText(_columnIndexOfTmdbId);
                        String _tmpCoverBig = _stmt.isNull(_columnIndexOfCoverBig) ? null : _stmt.getText(_columnIndexOfCoverBig);
                        String _tmpYoutubeTrailer = _stmt.isNull(_columnIndexOfYoutubeTrailer) ? null : _stmt.getText(_columnIndexOfYoutubeTrailer);
                        // fetchedAtUtcMs is the only column here without a null check, so a NULL
                        // in it reads as 0.
                        long _tmpFetchedAtUtcMs = _stmt.getLong(_columnIndexOfFetchedAtUtcMs);
                        return new VodInfoCache(_tmpStreamId2, _tmpTitle, _tmpPlot, _tmpDirector, _tmpCast, _tmpGenre, _tmpCountry, _tmpReleaseYear, _tmpRuntimeMinutes, _tmpImdbRating, _tmpTmdbId, _tmpCoverBig, _tmpYoutubeTrailer, _tmpFetchedAtUtcMs);
                    }
                    return null;
                } finally {
                    _stmt.close();
                }
        }
    }
}
