/*
 * Runs one fixed database operation, or one string combination, behind a single Kotlin Function1,
 * so a caller can pass it along as a lambda. The variant chosen at construction picks the branch
 * in invoke, and argument is the only value each branch uses. Each database branch works in the
 * same order: it hands its SQL to j0 on the handle, passes argument for parameter 1, resolves the
 * column indexes by name, then either reads rows into model objects or runs a write, and closes
 * the statement in a finally block. Category and channel reads, one of the counts and the category
 * delete are scoped to the token in the active_provider row with id 0. The playlist, favorites,
 * watch-history, download and other count branches take their key straight from argument. Any
 * exception from a branch leaves invoke unchanged through rethrow.
 */
package app.data.query;

import androidx.room.util.SQLiteStatementUtil;

import com.beltaro.tv.data.model.CachedCategory;
import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.Favorite;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.download.DownloadItem;

import java.util.ArrayList;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Runs one of several prepared statements, chosen by variant, with argument bound as its only parameter.
public final class ProviderDbQuery implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the branch in invoke. 0 combines strings, 1 through 14 run the SQL cases below, and
     * any other value (15, a larger number or a negative one) falls to the default branch, which
     * moves a queued download to running.
     */
    public final int variant;
    /**
     * The one value every branch uses: parameter 1 for the SQL cases, or the prefix and fallback
     * string for case 0. Case 0 reads its length when the input is blank, so it must be non-null
     * on that path.
     */
    public final String argument;

    /**
     * Parameter order is argument then variant, the reverse of the field order. Callers passing
     * two literals must keep this order, because the types differ and a swap will not compile.
     */
    public ProviderDbQuery(String argument, int variant) {
        this.variant = variant;
        this.argument = argument;
    }

    /**
     * Looks up the playlist whose username equals argument. LIMIT 1 means at most one row is read,
     * even if several playlists share the username. The caller gets either one Playlist or null,
     * never a list.
     */
    private final Object loadPlaylist(D0.a_2 db) throws Exception {
        D0.c_2 stmt = db.j0("SELECT * FROM playlists WHERE username = ? LIMIT 1");
        try {
            String param = this.argument;
            // A null argument takes the b(1) branch instead of R, which is only ever given a
            // String. Either way, parameter 1 is the only placeholder in the SQL.
            if (param == null) {
                stmt.b(1);
            } else {
                stmt.R(1, param);
            }
            // Indexes are looked up by column name, not by position, so the column order that
            // SELECT * returns does not matter. A column missing from the result makes
            // getColumnIndexOrThrow throw before any row is read.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
            int serverUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "serverUrl");
            int usernameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "username");
            int passwordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "password");
            int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
            int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isActive");
            int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "addedAt");
            int lastUsedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastUsed");
            int expiryDateIndex = A0.h_2.g(stmt, "expiryDate");
            int providerDisplayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "providerDisplayName");
            int backendIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "backendId");
            int isResellerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isReseller");
            int pendingUploadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "pendingUpload");
            // Stays null unless the d0 test below is true. That null is what the method returns
            // when no username matches.
            Playlist playlist = null;
            if (stmt.d0()) {
                long id = (long) stmt.P(idIndex);
                String name = stmt.a0(nameIndex) ? null : stmt.l(nameIndex);
                String serverUrl = stmt.a0(serverUrlIndex) ? null : stmt.l(serverUrlIndex);
                String username = stmt.a0(usernameIndex) ? null : stmt.l(usernameIndex);
                String password = stmt.a0(passwordIndex) ? null : stmt.l(passwordIndex);
                String type = stmt.a0(typeIndex) ? null : stmt.l(typeIndex);
                // Flag columns stored as integers become true for any non-zero value, so 1, 2 or
                // -1 all read as true and only 0 is false. isReseller and pendingUpload follow the
                // same rule.
                boolean isActive = ((int) stmt.P(isActiveIndex)) != 0;
                long addedAt = (long) stmt.P(addedAtIndex);
                long lastUsed = (long) stmt.P(lastUsedIndex);
                // When the a0 test is true, expiryDate is left null rather than set to a number.
                // Callers can therefore tell an absent date from 0. backendId is read the same
                // way.
                Long expiryDate = stmt.a0(expiryDateIndex) ? null : Long.valueOf((long) stmt.P(expiryDateIndex));
                String providerDisplayName = stmt.a0(providerDisplayNameIndex) ? null : stmt.l(providerDisplayNameIndex);
                Long backendId = stmt.a0(backendIdIndex) ? null : Long.valueOf((long) stmt.P(backendIdIndex));
                boolean isReseller = ((int) stmt.P(isResellerIndex)) != 0;
                // pendingUpload is read inline as the last constructor argument. The argument
                // order here must match the Playlist constructor exactly: swapping two long or two
                // boolean columns would still compile but store values in the wrong fields.
                playlist = new Playlist(id, name, serverUrl, username, password, type, isActive, addedAt, lastUsed, expiryDate, providerDisplayName, backendId, isReseller, ((int) stmt.P(pendingUploadIndex)) != 0);
            }
            return playlist;
        } finally {
            // Closing in finally releases the statement whether the read returns normally or a
            // column lookup throws.
            stmt.close();
        }
    }

    /**
     * Fetches the download whose id equals argument. The SQL has no LIMIT, but only the first row
     * that passes the d0 test becomes a DownloadItem, and any further rows are ignored. No match
     * gives null.
     */
    private final Object loadDownload(D0.a_2 db) throws Exception {
        D0.c_2 stmt = db.j0("SELECT * FROM downloads WHERE id = ?");
        try {
            String param = this.argument;
            if (param == null) {
                stmt.b(1);
            } else {
                stmt.R(1, param);
            }
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int kindIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "kind");
            int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamId");
            int titleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "title");
            int subtitleIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "subtitle");
            int seriesIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "seriesId");
            int seasonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "season");
            int episodeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "episode");
            int posterUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "posterUrl");
            int sourceUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sourceUrl");
            int extIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "ext");
            int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "providerToken");
            int adultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "adult");
            int storageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "storage");
            int locationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "location");
            int statusIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
            int resumableIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "resumable");
            int totalBytesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "totalBytes");
            int downloadedBytesIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "downloadedBytes");
            int errorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "error");
            int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "createdAt");
            int completedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "completedAt");
            int sortOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sortOrder");
            DownloadItem downloadItem = null;
            if (stmt.d0()) {
                // Here id is read as a nullable string, unlike Playlist's numeric id. Cases 12 and
                // 13 and the default branch key downloads by the same string argument.
                String id = stmt.a0(idIndex) ? null : stmt.l(idIndex);
                String kind = stmt.a0(kindIndex) ? null : stmt.l(kindIndex);
                String streamId = stmt.a0(streamIdIndex) ? null : stmt.l(streamIdIndex);
                String title = stmt.a0(titleIndex) ? null : stmt.l(titleIndex);
                String subtitle = stmt.a0(subtitleIndex) ? null : stmt.l(subtitleIndex);
                // seriesId, resumable, the byte counts and the timestamps are read without an a0
                // check, so each one always yields a number. season and episode, just below, are
                // the only nullable integers in this row.
                int seriesId = (int) stmt.P(seriesIdIndex);
                Integer season = stmt.a0(seasonIndex) ? null : Integer.valueOf((int) stmt.P(seasonIndex));
                Integer episode = stmt.a0(episodeIndex) ? null : Integer.valueOf((int) stmt.P(episodeIndex));
                String posterUrl = stmt.a0(posterUrlIndex) ? null : stmt.l(posterUrlIndex);
                String sourceUrl = stmt.a0(sourceUrlIndex) ? null : stmt.l(sourceUrlIndex);
                String ext = stmt.a0(extIndex) ? null : stmt.l(extIndex);
                String providerToken = stmt.a0(providerTokenIndex) ? null : stmt.l(providerTokenIndex);
                // adult becomes a boolean by the non-zero rule. The resumable column below stays a
                // raw int, so values other than 0 and 1 reach DownloadItem unchanged.
                boolean adult = ((int) stmt.P(adultIndex)) != 0;
                String storage = stmt.a0(storageIndex) ? null : stmt.l(storageIndex);
                String location = stmt.a0(locationIndex) ? null : stmt.l(locationIndex);
                String status = stmt.a0(statusIndex) ? null : stmt.l(statusIndex);
                int resumable = (int) stmt.P(resumableIndex);
                long totalBytes = (long) stmt.P(totalBytesIndex);
                long downloadedBytes = (long) stmt.P(downloadedBytesIndex);
                String error = stmt.a0(errorIndex) ? null : stmt.l(errorIndex);
                long createdAt = (long) stmt.P(createdAtIndex);
                long completedAt = (long) stmt.P(completedAtIndex);
                // sortOrder is read inline as the 23rd and last argument. The DownloadItem
                // constructor order must line up with the reads above, because several
                // neighbouring String and long parameters would accept each other's values without
                // a compile error.
                downloadItem = new DownloadItem(id, kind, streamId, title, subtitle, seriesId, season, episode, posterUrl, sourceUrl, ext, providerToken, adult, storage, location, status, resumable, totalBytes, downloadedBytes, error, createdAt, completedAt, (long) stmt.P(sortOrderIndex));
            }
            return downloadItem;
        } finally {
            // Closed in finally, as in loadPlaylist, so an exception from a column lookup still
            // releases the statement.
            stmt.close();
        }
    }

    /**
     * Dispatches on variant. obj must be a String for case 0 and a D0.a_2 for every other value,
     * or the cast throws ClassCastException. Whatever a branch throws, checked exceptions
     * included, goes through rethrow and leaves unchanged.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            int variant = this.variant;
            String argument = this.argument;
            // Each case returns from inside its own block, so no case falls through to the next.
            switch (variant) {
                case 0: {
                    String it = (String) obj;
                    // checkNotNullParameter throws at once for a null input, before isBlank is
                    // reached.
                    Intrinsics.checkNotNullParameter(it, "it");
                    // Non-blank input is appended to argument: argument "ch-" with input "42"
                    // gives "ch-42". stringPlus turns a null argument into the text "null", so a
                    // null argument with input "42" gives "null42".
                    if (!StringsKt.isBlank(it)) {
                        return Intrinsics.stringPlus(argument, it);
                    }
                    // Blank input (empty or whitespace only) is never appended. Instead the longer
                    // string wins, and a tie goes to the input: input "   " against argument "ab"
                    // returns "   ", while input "" against "ab" returns "ab". This line reads
                    // argument.length(), so argument must be non-null here.
                    if (it.length() >= argument.length()) {
                        return it;
                    }
                    return argument;
                }
                case 1: {
                    // Deletes the cached categories of one type for the active provider only. If
                    // active_provider has no row with id 0, the scalar subquery yields NULL, and
                    // providerToken = NULL is never true in SQL, so nothing is deleted.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("DELETE FROM categories WHERE type = ? AND providerToken = (SELECT token FROM active_provider WHERE id = 0)");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        // The value from d0 is not checked. The branch returns Unit whether or not
                        // any row was deleted.
                        stmt.d0();
                        return Unit.INSTANCE;
                    } finally {
                        stmt.close();
                    }
                }
                case 2: {
                    // Same provider scoping as case 1. categoryName only orders categories that
                    // share a position: two categories at position 0 named "News" and "Kids" come
                    // back as Kids, then News.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("SELECT * FROM categories WHERE type = ? AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ORDER BY position ASC, categoryName ASC");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryId");
                        int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryName");
                        int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
                        int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "providerToken");
                        int positionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "position");
                        // A new list is built on each call and filled in row order. It is empty,
                        // not null, when no category matches.
                        ArrayList categories = new ArrayList();
                        // The column indexes are resolved once, above the loop, so each row only
                        // reads by index.
                        while (stmt.d0()) {
                            String categoryId = stmt.a0(categoryIdIndex) ? null : stmt.l(categoryIdIndex);
                            String categoryName = stmt.a0(categoryNameIndex) ? null : stmt.l(categoryNameIndex);
                            String type = stmt.a0(typeIndex) ? null : stmt.l(typeIndex);
                            String providerToken = stmt.a0(providerTokenIndex) ? null : stmt.l(providerTokenIndex);
                            // position is read without an a0 check, so a CachedCategory always
                            // gets a number there.
                            categories.add(new CachedCategory(categoryId, categoryName, type, providerToken, (int) stmt.P(positionIndex)));
                        }
                        return categories;
                    } finally {
                        stmt.close();
                    }
                }
                case 3: {
                    // Returns the channels in one category for the active provider. num ASC puts
                    // lower channel numbers first, and name orders channels that share a number.
                    // SQLite sorts NULL first in ascending order, so channels with no num come
                    // before numbered ones.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("SELECT * FROM channels WHERE categoryId = ? AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ORDER BY num ASC, name ASC");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamId");
                        int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "providerToken");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                        int streamIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamIcon");
                        int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryId");
                        int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryName");
                        int streamTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamType");
                        int epgChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "epgChannelId");
                        int numIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "num");
                        int tvArchiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tvArchive");
                        int tvArchiveDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tvArchiveDuration");
                        int containerExtensionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "containerExtension");
                        int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isFavorite");
                        int lastWatchedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastWatched");
                        int addedTimestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "addedTimestamp");
                        int catchupDeadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "catchupDead");
                        // Empty, not null, when the category has no channels for the active
                        // provider.
                        ArrayList channels = new ArrayList();
                        while (stmt.d0()) {
                            int streamId = (int) stmt.P(streamIdIndex);
                            String providerToken = stmt.a0(providerTokenIndex) ? null : stmt.l(providerTokenIndex);
                            String name = stmt.a0(nameIndex) ? null : stmt.l(nameIndex);
                            String streamIcon = stmt.a0(streamIconIndex) ? null : stmt.l(streamIconIndex);
                            String categoryId = stmt.a0(categoryIdIndex) ? null : stmt.l(categoryIdIndex);
                            String categoryName = stmt.a0(categoryNameIndex) ? null : stmt.l(categoryNameIndex);
                            String streamType = stmt.a0(streamTypeIndex) ? null : stmt.l(streamTypeIndex);
                            String epgChannelId = stmt.a0(epgChannelIdIndex) ? null : stmt.l(epgChannelIdIndex);
                            // num, tvArchive and tvArchiveDuration stay null when their a0 test is
                            // true, instead of defaulting to 0.
                            Integer num = stmt.a0(numIndex) ? null : Integer.valueOf((int) stmt.P(numIndex));
                            Integer tvArchive = stmt.a0(tvArchiveIndex) ? null : Integer.valueOf((int) stmt.P(tvArchiveIndex));
                            Integer tvArchiveDuration = stmt.a0(tvArchiveDurationIndex) ? null : Integer.valueOf((int) stmt.P(tvArchiveDurationIndex));
                            String containerExtension = stmt.a0(containerExtensionIndex) ? null : stmt.l(containerExtensionIndex);
                            boolean isFavorite = ((int) stmt.P(isFavoriteIndex)) != 0;
                            // lastWatched is the only nullable long here and is read inline.
                            // addedTimestamp and catchupDead always yield numbers. The 16 values
                            // follow CachedChannel's parameter order.
                            channels.add(new CachedChannel(streamId, providerToken, name, streamIcon, categoryId, categoryName, streamType, epgChannelId, num, tvArchive, tvArchiveDuration, containerExtension, isFavorite, stmt.a0(lastWatchedIndex) ? null : Long.valueOf((long) stmt.P(lastWatchedIndex)), (long) stmt.P(addedTimestampIndex), (int) stmt.P(catchupDeadIndex)));
                        }
                        return channels;
                    } finally {
                        stmt.close();
                    }
                }
                case 4: {
                    // Full-text search. channels_fts rows join to channels through rowid =
                    // streamId, so results line up only if the FTS index uses the stream id as its
                    // rowid. argument is read as an FTS query, so its operator and quoting rules
                    // apply, and a query SQLite cannot parse ends in an error that reaches the
                    // caller through the catch below. Selecting c.* keeps FTS columns out of the
                    // result. Results are sorted by name, not by relevance.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("SELECT c.* FROM channels c JOIN channels_fts f ON f.rowid = c.streamId WHERE channels_fts MATCH ? AND c.providerToken = (SELECT token FROM active_provider WHERE id = 0) ORDER BY c.name ASC");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        // Same column mapping as case 3, so the joined rows become plain
                        // CachedChannel objects.
                        int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamId");
                        int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "providerToken");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                        int streamIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamIcon");
                        int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryId");
                        int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryName");
                        int streamTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamType");
                        int epgChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "epgChannelId");
                        int numIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "num");
                        int tvArchiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tvArchive");
                        int tvArchiveDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tvArchiveDuration");
                        int containerExtensionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "containerExtension");
                        int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isFavorite");
                        int lastWatchedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastWatched");
                        int addedTimestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "addedTimestamp");
                        int catchupDeadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "catchupDead");
                        // Empty when nothing matches the search or when no provider is active.
                        ArrayList channels = new ArrayList();
                        while (stmt.d0()) {
                            int streamId = (int) stmt.P(streamIdIndex);
                            String providerToken = stmt.a0(providerTokenIndex) ? null : stmt.l(providerTokenIndex);
                            String name = stmt.a0(nameIndex) ? null : stmt.l(nameIndex);
                            String streamIcon = stmt.a0(streamIconIndex) ? null : stmt.l(streamIconIndex);
                            String categoryId = stmt.a0(categoryIdIndex) ? null : stmt.l(categoryIdIndex);
                            String categoryName = stmt.a0(categoryNameIndex) ? null : stmt.l(categoryNameIndex);
                            String streamType = stmt.a0(streamTypeIndex) ? null : stmt.l(streamTypeIndex);
                            String epgChannelId = stmt.a0(epgChannelIdIndex) ? null : stmt.l(epgChannelIdIndex);
                            Integer num = stmt.a0(numIndex) ? null : Integer.valueOf((int) stmt.P(numIndex));
                            Integer tvArchive = stmt.a0(tvArchiveIndex) ? null : Integer.valueOf((int) stmt.P(tvArchiveIndex));
                            Integer tvArchiveDuration = stmt.a0(tvArchiveDurationIndex) ? null : Integer.valueOf((int) stmt.P(tvArchiveDurationIndex));
                            String containerExtension = stmt.a0(containerExtensionIndex) ? null : stmt.l(containerExtensionIndex);
                            boolean isFavorite = ((int) stmt.P(isFavoriteIndex)) != 0;
                            channels.add(new CachedChannel(streamId, providerToken, name, streamIcon, categoryId, categoryName, streamType, epgChannelId, num, tvArchive, tvArchiveDuration, containerExtension, isFavorite, stmt.a0(lastWatchedIndex) ? null : Long.valueOf((long) stmt.P(lastWatchedIndex)), (long) stmt.P(addedTimestampIndex), (int) stmt.P(catchupDeadIndex)));
                        }
                        return channels;
                    } finally {
                        stmt.close();
                    }
                }
                case 5: {
                    // Counts the channels in one category for the active provider. COUNT(*)
                    // returns one row even when nothing matches, carrying 0 rather than producing
                    // no row.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("SELECT COUNT(*) FROM channels WHERE categoryId = ? AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        // null comes only from the d0 or a0 test going the other way. With
                        // COUNT(*), the Integer branch is the normal outcome: 0 for an empty
                        // category, or 37 for a category holding 37 channels.
                        return !stmt.d0() || stmt.a0(0) ? null : Integer.valueOf((int) stmt.P(0));
                    } finally {
                        stmt.close();
                    }
                }
                case 6: {
                    // Substring search: '%' || ? || '%' wraps argument in wildcards, so "news"
                    // matches "BBC News HD", because SQLite's LIKE ignores ASCII case by default.
                    // A % or _ inside argument also acts as a wildcard, and an empty argument
                    // matches every channel whose name is not NULL.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("SELECT * FROM channels WHERE name LIKE '%' || ? || '%' AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ORDER BY name ASC");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        // The index lookups and row reads mirror cases 3 and 4 column for column.
                        int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamId");
                        int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "providerToken");
                        int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                        int streamIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamIcon");
                        int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryId");
                        int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryName");
                        int streamTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamType");
                        int epgChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "epgChannelId");
                        int numIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "num");
                        int tvArchiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tvArchive");
                        int tvArchiveDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "tvArchiveDuration");
                        int containerExtensionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "containerExtension");
                        int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "isFavorite");
                        int lastWatchedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastWatched");
                        int addedTimestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "addedTimestamp");
                        int catchupDeadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "catchupDead");
                        // Sorted only by name, so channels with equal names come back in whatever
                        // order SQLite yields them.
                        ArrayList channels = new ArrayList();
                        while (stmt.d0()) {
                            int streamId = (int) stmt.P(streamIdIndex);
                            String providerToken = stmt.a0(providerTokenIndex) ? null : stmt.l(providerTokenIndex);
                            String name = stmt.a0(nameIndex) ? null : stmt.l(nameIndex);
                            String streamIcon = stmt.a0(streamIconIndex) ? null : stmt.l(streamIconIndex);
                            String categoryId = stmt.a0(categoryIdIndex) ? null : stmt.l(categoryIdIndex);
                            String categoryName = stmt.a0(categoryNameIndex) ? null : stmt.l(categoryNameIndex);
                            String streamType = stmt.a0(streamTypeIndex) ? null : stmt.l(streamTypeIndex);
                            String epgChannelId = stmt.a0(epgChannelIdIndex) ? null : stmt.l(epgChannelIdIndex);
                            Integer num = stmt.a0(numIndex) ? null : Integer.valueOf((int) stmt.P(numIndex));
                            Integer tvArchive = stmt.a0(tvArchiveIndex) ? null : Integer.valueOf((int) stmt.P(tvArchiveIndex));
                            Integer tvArchiveDuration = stmt.a0(tvArchiveDurationIndex) ? null : Integer.valueOf((int) stmt.P(tvArchiveDurationIndex));
                            String containerExtension = stmt.a0(containerExtensionIndex) ? null : stmt.l(containerExtensionIndex);
                            boolean isFavorite = ((int) stmt.P(isFavoriteIndex)) != 0;
                            channels.add(new CachedChannel(streamId, providerToken, name, streamIcon, categoryId, categoryName, streamType, epgChannelId, num, tvArchive, tvArchiveDuration, containerExtension, isFavorite, stmt.a0(lastWatchedIndex) ? null : Long.valueOf((long) stmt.P(lastWatchedIndex)), (long) stmt.P(addedTimestampIndex), (int) stmt.P(catchupDeadIndex)));
                        }
                        return channels;
                    } finally {
                        stmt.close();
                    }
                }
                case 7: {
                    // Unlike case 5, the token comes straight from argument rather than from
                    // active_provider. This counts channels for any provider token, active or not.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("SELECT COUNT(*) FROM channels WHERE providerToken = ?");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        // Same reading as case 5: a count of 0 when the token has no cached
                        // channels.
                        return !stmt.d0() || stmt.a0(0) ? null : Integer.valueOf((int) stmt.P(0));
                    } finally {
                        stmt.close();
                    }
                }
                case 8: {
                    // Returns the favorites stored under the given provider plus those stored with
                    // an empty providerToken, which show up under every provider. Newest come
                    // first by addedAt.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("SELECT * FROM favorites WHERE (providerToken = ? OR providerToken = '') ORDER BY addedAt DESC");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "providerToken");
                        int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "type");
                        int refIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "refId");
                        int displayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "displayName");
                        int posterUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "posterUrl");
                        int streamUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "streamUrl");
                        int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "categoryName");
                        int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "addedAt");
                        int lastPosMsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lastPosMs");
                        int durationMsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "durationMs");
                        ArrayList favorites = new ArrayList();
                        while (stmt.d0()) {
                            String providerToken = stmt.a0(providerTokenIndex) ? null : stmt.l(providerTokenIndex);
                            String type = stmt.a0(typeIndex) ? null : stmt.l(typeIndex);
                            String refId = stmt.a0(refIdIndex) ? null : stmt.l(refIdIndex);
                            String displayName = stmt.a0(displayNameIndex) ? null : stmt.l(displayNameIndex);
                            String posterUrl = stmt.a0(posterUrlIndex) ? null : stmt.l(posterUrlIndex);
                            String streamUrl = stmt.a0(streamUrlIndex) ? null : stmt.l(streamUrlIndex);
                            String categoryName = stmt.a0(categoryNameIndex) ? null : stmt.l(categoryNameIndex);
                            // addedAt, lastPosMs and durationMs are read without an a0 check, so
                            // each Favorite always carries three numbers.
                            favorites.add(new Favorite(providerToken, type, refId, displayName, posterUrl, streamUrl, categoryName, (long) stmt.P(addedAtIndex), (long) stmt.P(lastPosMsIndex), (long) stmt.P(durationMsIndex)));
                        }
                        return favorites;
                    } finally {
                        stmt.close();
                    }
                }
                case 9: {
                    // Removes every favorite stored under the given token. Rows with an empty
                    // providerToken, which case 8 also returns, are kept unless argument is itself
                    // empty.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("DELETE FROM favorites WHERE providerToken = ?");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        // Returns Unit however many rows were deleted, zero included.
                        stmt.d0();
                        return Unit.INSTANCE;
                    } finally {
                        stmt.close();
                    }
                }
                case 10:
                    // Delegates to loadPlaylist. The checked exceptions it declares are caught
                    // below and passed on through rethrow.
                    return loadPlaylist((D0.a_2) obj);
                case 11: {
                    // Clears watch_history only for the given token. Other providers' history is
                    // untouched.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("DELETE FROM watch_history WHERE providerToken = ?");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        stmt.d0();
                        return Unit.INSTANCE;
                    } finally {
                        stmt.close();
                    }
                }
                case 12: {
                    // Removes one download row by its string id. An id that is not stored changes
                    // nothing, and the branch still returns Unit.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("DELETE FROM downloads WHERE id = ?");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        stmt.d0();
                        return Unit.INSTANCE;
                    } finally {
                        stmt.close();
                    }
                }
                case 13: {
                    // Moves a download back from 'running' to 'queued'. The status test guards the
                    // change: a row in any other status is left as it is, so running this twice
                    // has the same effect as running it once.
                    D0.c_2 stmt = ((D0.a_2) obj).j0("UPDATE downloads SET status = 'queued' WHERE id = ? AND status = 'running'");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        stmt.d0();
                        return Unit.INSTANCE;
                    } finally {
                        stmt.close();
                    }
                }
                case 14:
                    // Delegates to loadDownload, which returns a DownloadItem or null.
                    return loadDownload((D0.a_2) obj);
                // Reached for any variant outside 0 to 14.
                default: {
                    D0.a_2 db = (D0.a_2) obj;
                    // The reverse of case 13: only a 'queued' row becomes 'running'. The same
                    // statement clears its error column, so an earlier failure message does not
                    // stay on a restarted download.
                    D0.c_2 stmt = db.j0("UPDATE downloads SET status = 'running', error = NULL WHERE id = ? AND status = 'queued'");
                    try {
                        String param = this.argument;
                        if (param == null) {
                            stmt.b(1);
                        } else {
                            stmt.R(1, param);
                        }
                        stmt.d0();
                        // Unlike the other write branches, this one returns the value of
                        // A0.h_2.i(db). That value is computed after the UPDATE and before the
                        // finally block closes the statement.
                        return A0.h_2.i(db);
                    } finally {
                        stmt.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable itself, so the throw keyword here only
            // satisfies the compiler. Callers see the exact exception the branch raised, not a
            // wrapper.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check runs and any Throwable, checked or
        // unchecked, propagates as is.
        throw (T) thrown;
    }
}
