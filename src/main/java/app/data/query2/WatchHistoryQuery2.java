/*
 * Reads watch history rows for one provider token as a Room query callback. invoke receives an
 * open SQLiteConnection, runs a single SELECT ordered by watchedAt descending, and returns an
 * ArrayList of WatchHistoryItem. The token and row limit are fixed at construction, so each
 * instance describes one query that can be run repeatedly. The statement is closed in a finally
 * block on every path, and any failure is rethrown unchanged through sneakyThrow rather than
 * wrapped.
 */
package app.data.query2;

import com.beltaro.tv.data.model.WatchHistoryItem;

import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

public final class WatchHistoryQuery2 implements Function1 {
    /**
     * Bound to the first placeholder; rows stored with an empty token also match, so shared
     * entries appear for every provider.
     */
    public final String providerToken;
    /**
     * Bound to the LIMIT placeholder as a long; in SQLite a negative LIMIT removes the cap.
     */
    public final int limit;

    public WatchHistoryQuery2(String providerToken, int limit) {
        this.providerToken = providerToken;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object connection) {
        try {
            int limit = this.limit;
            SQLiteStatement stmt = ((SQLiteConnection) connection).prepare("SELECT * FROM watch_history WHERE (providerToken = ? OR providerToken = '') ORDER BY watchedAt DESC LIMIT ?");
            String str = this.providerToken;
            ArrayList result;
            try {
                // A null token is bound as SQL NULL, and providerToken = NULL is never true in
                // SQL, so in that case only rows with an empty token come back.
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindText(1, str);
                }
                stmt.bindLong(2, limit);
                // Each column index is looked up by name once before the loop, so the row reads
                // below do not depend on the table's column order.
                int columnIndexOfId = SQLiteStatementUtil.getColumnIndex(stmt, "id");
                int columnIndexOfProviderToken = SQLiteStatementUtil.getColumnIndex(stmt, "providerToken");
                int columnIndexOfChannelId = SQLiteStatementUtil.getColumnIndex(stmt, "channelId");
                int columnIndexOfChannelName = SQLiteStatementUtil.getColumnIndex(stmt, "channelName");
                int columnIndexOfChannelLogo = SQLiteStatementUtil.getColumnIndex(stmt, "channelLogo");
                int columnIndexOfStreamUrl = SQLiteStatementUtil.getColumnIndex(stmt, "streamUrl");
                int columnIndexOfType = SQLiteStatementUtil.getColumnIndex(stmt, "type");
                int columnIndexOfVodTitle = SQLiteStatementUtil.getColumnIndex(stmt, "vodTitle");
                int columnIndexOfSeasonNum = SQLiteStatementUtil.getColumnIndex(stmt, "seasonNum");
                int columnIndexOfEpisodeNum = SQLiteStatementUtil.getColumnIndex(stmt, "episodeNum");
                int columnIndexOfPosition = SQLiteStatementUtil.getColumnIndex(stmt, "position");
                int columnIndexOfDuration = SQLiteStatementUtil.getColumnIndex(stmt, "duration");
                int columnIndexOfWatchedAt = SQLiteStatementUtil.getColumnIndex(stmt, "watchedAt");
                int columnIndexOfAudioLang = SQLiteStatementUtil.getColumnIndex(stmt, "audioLang");
                result = new ArrayList();
                while (stmt.step()) {
                    long id = stmt.getLong(columnIndexOfId);
                    String rowProviderToken = stmt.isNull(columnIndexOfProviderToken) ? null : stmt.getText(columnIndexOfProviderToken);
                    // channelId, seasonNum and episodeNum are read as 64-bit integers and narrowed
                    // with an int cast, which keeps only the low 32 bits of an out-of-range value.
                    int channelId = (int) stmt.getLong(columnIndexOfChannelId);
                    String channelName = stmt.isNull(columnIndexOfChannelName) ? null : stmt.getText(columnIndexOfChannelName);
                    String channelLogo = stmt.isNull(columnIndexOfChannelLogo) ? null : stmt.getText(columnIndexOfChannelLogo);
                    String streamUrl = stmt.isNull(columnIndexOfStreamUrl) ? null : stmt.getText(columnIndexOfStreamUrl);
                    String type = stmt.isNull(columnIndexOfType) ? null : stmt.getText(columnIndexOfType);
                    String vodTitle = stmt.isNull(columnIndexOfVodTitle) ? null : stmt.getText(columnIndexOfVodTitle);
                    // Nullable numeric columns are checked with isNull first, so a missing season
                    // or episode stays null instead of becoming a number.
                    Integer seasonNum = stmt.isNull(columnIndexOfSeasonNum) ? null : Integer.valueOf((int) stmt.getLong(columnIndexOfSeasonNum));
                    Integer episodeNum = stmt.isNull(columnIndexOfEpisodeNum) ? null : Integer.valueOf((int) stmt.getLong(columnIndexOfEpisodeNum));
                    // position, duration and watchedAt are read without a null check, so they are
                    // treated as always present.
                    long position = stmt.getLong(columnIndexOfPosition);
                    long duration = stmt.getLong(columnIndexOfDuration);
                    long watchedAt = stmt.getLong(columnIndexOfWatchedAt);
                    String audioLang = stmt.isNull(columnIndexOfAudioLang) ? null : stmt.getText(columnIndexOfAudioLang);
                    WatchHistoryItem watchHistoryItem = new WatchHistoryItem(id, rowProviderToken, channelId, channelName, channelLogo, streamUrl, type, vodTitle, seasonNum, episodeNum, position, duration, watchedAt, audioLang);
                    result.add(watchHistoryItem);
                }
            } finally {
                // Closing here runs on success and on exceptions alike, so the statement is
                // released before the result is returned or the error propagates.
                stmt.close();
            }
            return result;
        } catch (Throwable th) {
            // The exception is rethrown as is, so callers see the original checked or unchecked
            // type.
            throw sneakyThrow(th);
        }
    }

    /** Rethrows the given throwable unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
