/*
 * Packs many small, unrelated functions into one Function1 whose behaviour is fixed by the mode
 * given at construction. invoke switches on that mode and casts its single argument to whatever
 * the case expects. A wrong type fails with ClassCastException. Several cases pass an SQL string
 * to j0 on the argument and work against the playlists, watch_history or downloads tables,
 * returning either mapped rows or Unit. The rest are pure helpers: text formatting, hex digits and
 * sort keys over playlists, channels, VOD and series items, categories and downloads. Every object
 * obtained from j0 has close called on it before invoke returns or throws.
 */
package app.data.query2;

import androidx.room.util.SQLiteStatementUtil;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.data.model.SeriesItem;
import com.beltaro.tv.data.model.VodItem;
import com.beltaro.tv.data.model.XtreamEpgItem;
import com.beltaro.tv.download.DownloadItem;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/** Database queries and sort keys, chosen by {@link #mode}. */
public final class LiveStreamLoadBlock implements kotlin.jvm.functions.Function1 {

    /**
     * Picks the case in invoke. Numbers outside 0 to 26 all fall to the default branch.
     */
    public final int mode;

    public LiveStreamLoadBlock(int mode) {
        this.mode = mode;
    }

    /**
     * The argument's expected type depends entirely on mode. For example, mode 4 needs an
     * XtreamEpgItem, while mode 9 needs a D0.a_2.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Reads every playlist row. The column names match those HomeListShowJob writes, so
            // both must change together.
            case 0:
                try {
                    D0.c_2 statement = ((D0.a_2) obj).j0("SELECT * FROM playlists");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                        int serverUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serverUrl");
                        int usernameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "username");
                        int passwordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "password");
                        int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                        int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
                        int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addedAt");
                        int lastUsedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUsed");
                        int expiryDateIndex = A0.h_2.g(statement, "expiryDate");
                        int providerDisplayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "providerDisplayName");
                        int backendIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backendId");
                        int isResellerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isReseller");
                        int pendingUploadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingUpload");
                        ArrayList playlists = new ArrayList();
                        // When no rows come back, the loop body never runs and an empty ArrayList
                        // is returned rather than null.
                        while (statement.d0()) {
                            // Constructor arguments follow the same column order as the UPDATE in
                            // HomeListShowJob. Text columns and expiryDate and backendId become
                            // null when a0 is true for them. isActive, isReseller and
                            // pendingUpload become true for any nonzero value, so a stored 2 still
                            // reads as true. addedAt and lastUsed are taken without a null check.
                            playlists.add(new Playlist(statement.P(idIndex), statement.a0(nameIndex) ? null : statement.l(nameIndex), statement.a0(serverUrlIndex) ? null : statement.l(serverUrlIndex), statement.a0(usernameIndex) ? null : statement.l(usernameIndex), statement.a0(passwordIndex) ? null : statement.l(passwordIndex), statement.a0(typeIndex) ? null : statement.l(typeIndex), (int) statement.P(isActiveIndex) != 0, statement.P(addedAtIndex), statement.P(lastUsedIndex), statement.a0(expiryDateIndex) ? null : Long.valueOf(statement.P(expiryDateIndex)), statement.a0(providerDisplayNameIndex) ? null : statement.l(providerDisplayNameIndex), statement.a0(backendIdIndex) ? null : Long.valueOf(statement.P(backendIdIndex)), (int) statement.P(isResellerIndex) != 0, (int) statement.P(pendingUploadIndex) != 0));
                        }
                        // close runs here on the success path and in the catch below on failure,
                        // so the object is released exactly once either way.
                        statement.close();
                        return playlists;
                    } catch (Throwable t) {
                        statement.close();
                        // Rethrows the original Throwable after closing. The outer catch then
                        // passes it through sneakyThrow unchanged.
                        throw t;
                    }
                } catch (Throwable t) {
                    // sneakyThrow never returns normally. Writing throw in front of it lets the
                    // compiler see this branch as ending the method.
                    throw sneakyThrow(t);
                }

            // Clears isActive on every playlist row with no WHERE clause, then returns Unit.
            case 1:
                try {
                    D0.c_2 statement = ((D0.a_2) obj).j0("UPDATE playlists SET isActive = 0");
                    try {
                        statement.d0();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            // Removes duplicate watch_history rows. Among rows with channelId > 0, only the
            // highest id is kept for each (providerToken, type, channelId) group. For example, ids
            // 3, 7 and 9 in one group lose 3 and 7. Rows whose channelId is 0, negative or NULL
            // are never deleted, because the comparison is not true for them.
            case 2:
                D0.a_2 connection = (D0.a_2) obj;
                try {
                    D0.c_2 statement = connection.j0("DELETE FROM watch_history WHERE channelId > 0 AND id NOT IN (SELECT MAX(id) FROM watch_history WHERE channelId > 0 GROUP BY providerToken, type, channelId)");
                    try {
                        statement.d0();
                        // The value of A0.h_2.i is computed before the finally block, so it is
                        // taken while the object from j0 is still open. That object is closed only
                        // afterwards.
                        return A0.h_2.i(connection);
                    } finally {
                        statement.close();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }

            // Empties watch_history completely, unlike mode 2 which removes only duplicates.
            case 3:
                try {
                    D0.c_2 statement = ((D0.a_2) obj).j0("DELETE FROM watch_history");
                    try {
                        statement.d0();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            // Builds a one-line programme label. A missing title becomes "Unknown", and a missing
            // start or end becomes an empty string.
            case 4:
                XtreamEpgItem epgItem = (XtreamEpgItem) obj;
                String epgTitle = epgItem.getTitle();
                if (epgTitle == null) {
                    epgTitle = "Unknown";
                }
                String epgStart = epgItem.getStart();
                if (epgStart == null) {
                    epgStart = "";
                }
                String epgEnd = epgItem.getEnd();
                if (epgEnd == null) {
                    epgEnd = "";
                }
                // With a non-empty start, the start, end and title are joined, so "20:00", "21:00"
                // and "News" give "20:00 - 21:00: News". A missing end still keeps the separator,
                // giving "20:00 - : News". An empty start gives only the title.
                return epgStart.length() > 0 ? epgStart + " - " + epgEnd + ": " + epgTitle : epgTitle;
            // %02x on a Byte prints two lowercase hex digits, treating negatives as unsigned. So
            // 10 gives "0a" and -1 gives "ff". Modes 7 and 8 do the same.
            case 5:
                return String.format("%02x", ((Byte) obj).byteValue());
            // Appends an asterisk, turning "news" into "news*".
            case 6:
                return ((String) obj).concat("*");
            case 7:
                return String.format("%02x", ((Byte) obj).byteValue());
            case 8:
                return String.format("%02x", ((Byte) obj).byteValue());
            // Moves every download marked 'running' back to 'queued', leaving other statuses
            // untouched.
            case 9:
                try {
                    D0.c_2 statement = ((D0.a_2) obj).j0("UPDATE downloads SET status = 'queued' WHERE status = 'running'");
                    try {
                        statement.d0();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            // Reads all downloads in sortOrder. Each row is mapped into the 23-argument
            // DownloadItem constructor, in the same order as the column lookups above.
            case 10:
                try {
                    D0.c_2 statement = ((D0.a_2) obj).j0("SELECT * FROM downloads ORDER BY sortOrder");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int kindIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "kind");
                        int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamId");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int subtitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitle");
                        int seriesIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seriesId");
                        int seasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "season");
                        int episodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "episode");
                        int posterUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "posterUrl");
                        int sourceUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sourceUrl");
                        int extIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ext");
                        int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "providerToken");
                        int adultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adult");
                        int storageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storage");
                        int locationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "location");
                        int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
                        int resumableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resumable");
                        int totalBytesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalBytes");
                        int downloadedBytesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "downloadedBytes");
                        int errorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error");
                        int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                        int completedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completedAt");
                        int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrder");
                        ArrayList downloads = new ArrayList();
                        // Text columns become null when a0 is true. season and episode become null
                        // Integers the same way. Every other numeric column is read without a null
                        // check.
                        while (statement.d0()) {
                            String id = statement.a0(idIndex) ? null : statement.l(idIndex);
                            String kind = statement.a0(kindIndex) ? null : statement.l(kindIndex);
                            String streamId = statement.a0(streamIdIndex) ? null : statement.l(streamIdIndex);
                            String title = statement.a0(titleIndex) ? null : statement.l(titleIndex);
                            String subtitle = statement.a0(subtitleIndex) ? null : statement.l(subtitleIndex);
                            // seriesId and resumable are narrowed to int, while totalBytes,
                            // downloadedBytes and the three trailing timestamp-like columns stay
                            // long.
                            int seriesId = (int) statement.P(seriesIdIndex);
                            Integer season = statement.a0(seasonIndex) ? null : Integer.valueOf((int) statement.P(seasonIndex));
                            Integer episode = statement.a0(episodeIndex) ? null : Integer.valueOf((int) statement.P(episodeIndex));
                            String posterUrl = statement.a0(posterUrlIndex) ? null : statement.l(posterUrlIndex);
                            String sourceUrl = statement.a0(sourceUrlIndex) ? null : statement.l(sourceUrlIndex);
                            String ext = statement.a0(extIndex) ? null : statement.l(extIndex);
                            String providerToken = statement.a0(providerTokenIndex) ? null : statement.l(providerTokenIndex);
                            // As with the playlist flags, any nonzero adult value maps to true.
                            boolean adult = ((int) statement.P(adultIndex)) != 0;
                            String storage = statement.a0(storageIndex) ? null : statement.l(storageIndex);
                            String location = statement.a0(locationIndex) ? null : statement.l(locationIndex);
                            String status = statement.a0(statusIndex) ? null : statement.l(statusIndex);
                            int resumable = (int) statement.P(resumableIndex);
                            long totalBytes = statement.P(totalBytesIndex);
                            long downloadedBytes = statement.P(downloadedBytesIndex);
                            String error = statement.a0(errorIndex) ? null : statement.l(errorIndex);
                            downloads.add(new DownloadItem(id, kind, streamId, title, subtitle, seriesId, season, episode, posterUrl, sourceUrl, ext, providerToken, adult, storage, location, status, resumable, totalBytes, downloadedBytes, error, statement.P(createdAtIndex), statement.P(completedAtIndex), statement.P(sortOrderIndex)));
                        }
                        // Closed on success here and in the catch on failure, so an exception from
                        // a column lookup or the constructor still releases it.
                        statement.close();
                        return downloads;
                    } catch (Throwable t) {
                        statement.close();
                        throw t;
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }

            // Same query, column lookups and row mapping as mode 10, returning a fresh list each
            // call.
            case 11:
                try {
                    D0.c_2 statement = ((D0.a_2) obj).j0("SELECT * FROM downloads ORDER BY sortOrder");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int kindIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "kind");
                        int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamId");
                        int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                        int subtitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subtitle");
                        int seriesIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "seriesId");
                        int seasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "season");
                        int episodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "episode");
                        int posterUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "posterUrl");
                        int sourceUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sourceUrl");
                        int extIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ext");
                        int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "providerToken");
                        int adultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "adult");
                        int storageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "storage");
                        int locationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "location");
                        int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "status");
                        int resumableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "resumable");
                        int totalBytesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalBytes");
                        int downloadedBytesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "downloadedBytes");
                        int errorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error");
                        int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                        int completedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "completedAt");
                        int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sortOrder");
                        ArrayList downloads = new ArrayList();
                        while (statement.d0()) {
                            String id = statement.a0(idIndex) ? null : statement.l(idIndex);
                            String kind = statement.a0(kindIndex) ? null : statement.l(kindIndex);
                            String streamId = statement.a0(streamIdIndex) ? null : statement.l(streamIdIndex);
                            String title = statement.a0(titleIndex) ? null : statement.l(titleIndex);
                            String subtitle = statement.a0(subtitleIndex) ? null : statement.l(subtitleIndex);
                            int seriesId = (int) statement.P(seriesIdIndex);
                            Integer season = statement.a0(seasonIndex) ? null : Integer.valueOf((int) statement.P(seasonIndex));
                            Integer episode = statement.a0(episodeIndex) ? null : Integer.valueOf((int) statement.P(episodeIndex));
                            String posterUrl = statement.a0(posterUrlIndex) ? null : statement.l(posterUrlIndex);
                            String sourceUrl = statement.a0(sourceUrlIndex) ? null : statement.l(sourceUrlIndex);
                            String ext = statement.a0(extIndex) ? null : statement.l(extIndex);
                            String providerToken = statement.a0(providerTokenIndex) ? null : statement.l(providerTokenIndex);
                            boolean adult = ((int) statement.P(adultIndex)) != 0;
                            String storage = statement.a0(storageIndex) ? null : statement.l(storageIndex);
                            String location = statement.a0(locationIndex) ? null : statement.l(locationIndex);
                            String status = statement.a0(statusIndex) ? null : statement.l(statusIndex);
                            int resumable = (int) statement.P(resumableIndex);
                            long totalBytes = statement.P(totalBytesIndex);
                            long downloadedBytes = statement.P(downloadedBytesIndex);
                            String error = statement.a0(errorIndex) ? null : statement.l(errorIndex);
                            downloads.add(new DownloadItem(id, kind, streamId, title, subtitle, seriesId, season, episode, posterUrl, sourceUrl, ext, providerToken, adult, storage, location, status, resumable, totalBytes, downloadedBytes, error, statement.P(createdAtIndex), statement.P(completedAtIndex), statement.P(sortOrderIndex)));
                        }
                        statement.close();
                        return downloads;
                    } catch (Throwable t) {
                        statement.close();
                        throw t;
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }

            case 12:
                return ((j4.m_2) obj).c;
            case 13:
                return ((j4.m_2) obj).j_2;
            // Modes 14 to 18 and 21 to 24 are plain key extractors returning a rating or name from
            // the cast item. Some of them are the same extractor under two mode numbers, such as
            // 15 and 21.
            case 14:
                return ((VodItem) obj).getRating();
            case 15:
                return ((VodItem) obj).getName();
            case 16:
                return ((SeriesItem) obj).getRating();
            case 17:
                return ((SeriesItem) obj).getName();
            case 18:
                return ((Category) obj).getName();
            // Channels without a number get Integer.MAX_VALUE, so under ascending order they come
            // after every numbered channel. For example, channels 5, null and 2 order as 2, 5,
            // null.
            case 19:
                Integer num = ((CachedChannel) obj).getNum();
                return num != null ? num : Integer.MAX_VALUE;

            // Lowercasing with Locale.ROOT keeps the key independent of the device language. A
            // Turkish locale would otherwise map "I" to a dotless i and change the order.
            case 20:
                return ((CachedChannel) obj).getName().toLowerCase(Locale.ROOT);

            case 21:
                return ((VodItem) obj).getName();
            case 22:
                return ((VodItem) obj).getRating();
            case 23:
                return ((SeriesItem) obj).getName();
            case 24:
                return ((SeriesItem) obj).getRating();
            case 25:
                // Sort key: season first, then episode
                DownloadItem downloadItem = (DownloadItem) obj;
                Integer seasonNumber = downloadItem.season;
                // Season is scaled by 10000 and episode added, so season 2 episode 5 gives 20005
                // and season 3 episode 1 gives 30001. A missing season or episode counts as 0, so
                // an item with neither gives 0 and orders before season 1.
                int seasonKey = (seasonNumber != null ? seasonNumber.intValue() : 0) * 10000;
                Integer episodeNumber = downloadItem.episode;
                return seasonKey + (episodeNumber != null ? episodeNumber.intValue() : 0);

            case 26:
                D0.c_2 query = (D0.c_2) obj;
                return Boolean.valueOf(query.d0());

            // Reached for mode 27 and above and for negative modes. The argument must then be a
            // D0.c_2.
            default:
                // Collects the first column of every row as ints
                kotlin.collections.builders.ListBuilder ids = new kotlin.collections.builders.ListBuilder(10);
                while (((D0.c_2) obj).d0()) {
                    ids.add((int) ((D0.c_2) obj).P(0));
                }
                // The builder's initial capacity of 10 is only a sizing hint. build turns the
                // builder into the returned read-only list.
                return CollectionsKt.build(ids);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, including a checked
     * exception, is thrown as it is without being declared or wrapped. The RuntimeException return
     * type exists only so callers can write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
