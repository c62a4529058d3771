/*
 * Each instance holds a kind selector and two strings, and invoke runs the SQL for that kind on
 * the SQLiteConnection it receives. The two strings mean different things per kind: type and
 * token, new token and old token, or server URL and username. The two update kinds return Unit,
 * while the query kinds return a list or a single Playlist or null. Every branch prepares its own
 * statement and closes it in a finally block, so a return from inside try still closes it.
 */
package app.data.query2;

import kotlin.jvm.functions.Function1;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.data.model.WatchHistoryItem;
import kotlin.Unit;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import dbutil.ColumnIndexes;

import java.util.ArrayList;

/**
 * Runs one statement chosen by kind: 0 moves favorites to a new provider token, 1 lists favorite ref ids,
 * 2 finds a playlist by server and user, 3 lists started watch history, any other moves watch history
 * to a new provider token.
 */
public final class QueryTask implements Function1 {
    /**
     * Values 0 to 3 select their own branch, and any other int, such as 4 or -1, falls into the
     * default watch-history token move.
     */
    public final int kind;
    /**
     * Holds the type filter for kinds 1 and 3, the new provider token for kind 0 and the default
     * branch, and the server URL for kind 2.
     */
    public final String type;
    /**
     * Holds the token rows must match in every branch except kind 2, where it is the username.
     */
    public final String providerToken;

    /**
     * Derives type from kind, so kind 3 gets "vod" and every other kind gets "LIVE". For example,
     * new QueryTask(token, 1) lists the ref ids of LIVE favorites for token, and new
     * QueryTask(token, 3) lists started vod history.
     */
    public QueryTask(final String providerToken, final int kind) {
        this.kind = kind;
        this.type = kind == 3 ? "vod" : "LIVE";
        this.providerToken = providerToken;
    }

    @Override
    public final Object invoke(final Object o) {
        // Each case reads the fields into locals and binds them in the order of the placeholders
        // in its SQL.
        switch (this.kind) {
            case 0: {
                final String type = this.type;
                final String providerToken = this.providerToken;
                // Retags every favorite holding the old token, whatever its type. With OR IGNORE,
                // a row whose new value would break a uniqueness constraint is skipped and keeps
                // its old token, instead of failing the whole statement.
                final SQLiteStatement statement = ((SQLiteConnection)o).prepare("UPDATE OR IGNORE favorites SET providerToken = ? WHERE providerToken = ?");
                try {
                    if (type == null) {
                        statement.bindNull(1);
                    }
                    else {
                        statement.bindText(1, type);
                    }
                    // Binding null for the old token makes `providerToken = NULL` unknown in SQL,
                    // so no row is changed.
                    if (providerToken == null) {
                        statement.bindNull(2);
                    }
                    else {
                        statement.bindText(2, providerToken);
                    }
                    statement.step();
                    return Unit.INSTANCE;
                }
                finally {
                    statement.close();
                }
            }
            case 1: {
                final String type = this.type;
                final String providerToken = this.providerToken;
                // Rows with an empty token match any requested token, so they show up in every
                // token's results.
                final SQLiteStatement statement = ((SQLiteConnection)o).prepare("SELECT refId FROM favorites WHERE type = ? AND (providerToken = ? OR providerToken = '')");
                try {
                    if (type == null) {
                        statement.bindNull(1);
                    }
                    else {
                        statement.bindText(1, type);
                    }
                    // With a null token only the '' rows can match, because the equality test with
                    // NULL is never true.
                    if (providerToken == null) {
                        statement.bindNull(2);
                    }
                    else {
                        statement.bindText(2, providerToken);
                    }
                    // The list gets one entry per row, including null where refId is NULL, and
                    // stays empty when no row matches.
                    final ArrayList list = new ArrayList();
                    // Each step moves to the next result row, and it returns false once the rows
                    // are used up, which ends the loop.
                    while (statement.step() ? true : false) {
                        String refId;
                        if (statement.isNull(0)) {
                            refId = null;
                        }
                        else {
                            refId = statement.getText(0);
                        }
                        list.add(refId);
                    }
                    return list;
                }
                finally {
                    statement.close();
                }
            }
            case 2: {
                // This branch reuses the two fields as lookup keys, so it needs the three-argument
                // constructor; the other constructor would put "LIVE" in serverUrl.
                final String serverUrl = this.type;
                final String username = this.providerToken;
                // With LIMIT 1 at most one row comes back, and when several match, the query does
                // not say which one.
                final SQLiteStatement statement = ((SQLiteConnection)o).prepare("SELECT * FROM playlists WHERE serverUrl = ? AND username = ? LIMIT 1");
                try {
                    if (serverUrl == null) {
                        statement.bindNull(1);
                    }
                    else {
                        statement.bindText(1, serverUrl);
                    }
                    if (username == null) {
                        statement.bindNull(2);
                    }
                    else {
                        statement.bindText(2, username);
                    }
                    // SELECT * fixes no column order, so each column index is looked up once by
                    // name before stepping and then reused for the row.
                    final int idColumn = SQLiteStatementUtil.columnIndexOf(statement, "id");
                    final int nameColumn = SQLiteStatementUtil.columnIndexOf(statement, "name");
                    final int serverUrlColumn = SQLiteStatementUtil.columnIndexOf(statement, "serverUrl");
                    final int usernameColumn = SQLiteStatementUtil.columnIndexOf(statement, "username");
                    final int passwordColumn = SQLiteStatementUtil.columnIndexOf(statement, "password");
                    final int typeColumn = SQLiteStatementUtil.columnIndexOf(statement, "type");
                    final int isActiveColumn = SQLiteStatementUtil.columnIndexOf(statement, "isActive");
                    final int addedAtColumn = SQLiteStatementUtil.columnIndexOf(statement, "addedAt");
                    final int lastUsedColumn = SQLiteStatementUtil.columnIndexOf(statement, "lastUsed");
                    final int expiryDateColumn = ColumnIndexes.columnIndexOf(statement, "expiryDate");
                    final int displayNameColumn = SQLiteStatementUtil.columnIndexOf(statement, "providerDisplayName");
                    final int backendIdColumn = SQLiteStatementUtil.columnIndexOf(statement, "backendId");
                    final int isResellerColumn = SQLiteStatementUtil.columnIndexOf(statement, "isReseller");
                    final int pendingUploadColumn = SQLiteStatementUtil.columnIndexOf(statement, "pendingUpload");
                    Object playlist;
                    // No matching row yields null, not an exception.
                    if (statement.step()) {
                        // Only the columns read as nullable are checked with isNull first, and the
                        // rest are read directly as numbers.
                        final long id = statement.getLong(idColumn);
                        String name;
                        if (statement.isNull(nameColumn)) {
                            name = null;
                        }
                        else {
                            name = statement.getText(nameColumn);
                        }
                        String rowServerUrl;
                        if (statement.isNull(serverUrlColumn)) {
                            rowServerUrl = null;
                        }
                        else {
                            rowServerUrl = statement.getText(serverUrlColumn);
                        }
                        String rowUsername;
                        if (statement.isNull(usernameColumn)) {
                            rowUsername = null;
                        }
                        else {
                            rowUsername = statement.getText(usernameColumn);
                        }
                        String password;
                        if (statement.isNull(passwordColumn)) {
                            password = null;
                        }
                        else {
                            password = statement.getText(passwordColumn);
                        }
                        String playlistType;
                        if (statement.isNull(typeColumn)) {
                            playlistType = null;
                        }
                        else {
                            playlistType = statement.getText(typeColumn);
                        }
                        // Flag columns stored as integers become booleans by comparing with zero,
                        // so 1 gives true, 0 gives false and any other nonzero value also gives
                        // true.
                        final int isActive = (int)statement.getLong(isActiveColumn);
                        final long addedAt = statement.getLong(addedAtColumn);
                        final long lastUsed = statement.getLong(lastUsedColumn);
                        // Boxed Long keeps a NULL expiry as null, which is distinct from an expiry
                        // of 0.
                        Long expiryDate;
                        if (statement.isNull(expiryDateColumn)) {
                            expiryDate = null;
                        }
                        else {
                            expiryDate = statement.getLong(expiryDateColumn);
                        }
                        String providerDisplayName;
                        if (statement.isNull(displayNameColumn)) {
                            providerDisplayName = null;
                        }
                        else {
                            providerDisplayName = statement.getText(displayNameColumn);
                        }
                        Long backendId;
                        if (statement.isNull(backendIdColumn)) {
                            backendId = null;
                        }
                        else {
                            backendId = statement.getLong(backendIdColumn);
                        }
                        // Arguments must follow the Playlist constructor order. The last two flags
                        // use the same nonzero-means-true rule as isActive.
                        playlist = new Playlist(id, name, rowServerUrl, rowUsername, password, playlistType, isActive != 0, addedAt, lastUsed, expiryDate, providerDisplayName, backendId, (int)statement.getLong(isResellerColumn) != 0, (int)statement.getLong(pendingUploadColumn) != 0);
                    }
                    else {
                        playlist = null;
                    }
                    return playlist;
                }
                finally {
                    statement.close();
                }
            }
            case 3: {
                final String type = this.type;
                final String providerToken = this.providerToken;
                // Only started items come back: a row needs both duration and position above zero.
                // A row with position 0 is dropped even if its duration is set, and one with
                // position 120 and duration 3000 is kept. Rows with an empty token are included
                // for any token.
                final SQLiteStatement statement = ((SQLiteConnection)o).prepare("SELECT * FROM watch_history WHERE type = ? AND duration > 0 AND position > 0 AND (providerToken = ? OR providerToken = '')");
                try {
                    if (type == null) {
                        statement.bindNull(1);
                    }
                    else {
                        statement.bindText(1, type);
                    }
                    if (providerToken == null) {
                        statement.bindNull(2);
                    }
                    else {
                        statement.bindText(2, providerToken);
                    }
                    // Indexes are resolved once by name and reused for every row, because SELECT *
                    // fixes no column order.
                    final int idColumn = SQLiteStatementUtil.columnIndexOf(statement, "id");
                    final int providerTokenColumn = SQLiteStatementUtil.columnIndexOf(statement, "providerToken");
                    final int channelIdColumn = SQLiteStatementUtil.columnIndexOf(statement, "channelId");
                    final int channelNameColumn = SQLiteStatementUtil.columnIndexOf(statement, "channelName");
                    final int channelLogoColumn = SQLiteStatementUtil.columnIndexOf(statement, "channelLogo");
                    final int streamUrlColumn = SQLiteStatementUtil.columnIndexOf(statement, "streamUrl");
                    final int typeColumn = SQLiteStatementUtil.columnIndexOf(statement, "type");
                    final int vodTitleColumn = SQLiteStatementUtil.columnIndexOf(statement, "vodTitle");
                    final int seasonNumColumn = SQLiteStatementUtil.columnIndexOf(statement, "seasonNum");
                    final int episodeNumColumn = SQLiteStatementUtil.columnIndexOf(statement, "episodeNum");
                    final int positionColumn = SQLiteStatementUtil.columnIndexOf(statement, "position");
                    final int durationColumn = SQLiteStatementUtil.columnIndexOf(statement, "duration");
                    final int watchedAtColumn = SQLiteStatementUtil.columnIndexOf(statement, "watchedAt");
                    final int audioLangColumn = SQLiteStatementUtil.columnIndexOf(statement, "audioLang");
                    final ArrayList history = new ArrayList();
                    while (statement.step()) {
                        final long id = statement.getLong(idColumn);
                        String itemProviderToken;
                        if (statement.isNull(providerTokenColumn)) {
                            itemProviderToken = null;
                        }
                        else {
                            itemProviderToken = statement.getText(providerTokenColumn);
                        }
                        // channelId is read without a NULL check and narrowed from long to int.
                        final int channelId = (int)statement.getLong(channelIdColumn);
                        String channelName;
                        if (statement.isNull(channelNameColumn)) {
                            channelName = null;
                        }
                        else {
                            channelName = statement.getText(channelNameColumn);
                        }
                        String channelLogo;
                        if (statement.isNull(channelLogoColumn)) {
                            channelLogo = null;
                        }
                        else {
                            channelLogo = statement.getText(channelLogoColumn);
                        }
                        String streamUrl;
                        if (statement.isNull(streamUrlColumn)) {
                            streamUrl = null;
                        }
                        else {
                            streamUrl = statement.getText(streamUrlColumn);
                        }
                        String itemType;
                        if (statement.isNull(typeColumn)) {
                            itemType = null;
                        }
                        else {
                            itemType = statement.getText(typeColumn);
                        }
                        String vodTitle;
                        if (statement.isNull(vodTitleColumn)) {
                            vodTitle = null;
                        }
                        else {
                            vodTitle = statement.getText(vodTitleColumn);
                        }
                        // Integer rather than int lets a NULL season or episode stay null instead
                        // of becoming 0.
                        Integer seasonNum;
                        if (statement.isNull(seasonNumColumn)) {
                            seasonNum = null;
                        }
                        else {
                            seasonNum = (int)statement.getLong(seasonNumColumn);
                        }
                        Integer episodeNum;
                        if (statement.isNull(episodeNumColumn)) {
                            episodeNum = null;
                        }
                        else {
                            episodeNum = (int)statement.getLong(episodeNumColumn);
                        }
                        final long position = statement.getLong(positionColumn);
                        final long duration = statement.getLong(durationColumn);
                        final long watchedAt = statement.getLong(watchedAtColumn);
                        String audioLang;
                        if (statement.isNull(audioLangColumn)) {
                            audioLang = null;
                        }
                        else {
                            audioLang = statement.getText(audioLangColumn);
                        }
                        // One item is added per row in the order SQLite returns them, and with no
                        // ORDER BY that order is not fixed.
                        history.add(new WatchHistoryItem(id, itemProviderToken, channelId, channelName, channelLogo, streamUrl, itemType, vodTitle, seasonNum, episodeNum, position, duration, watchedAt, audioLang));
                    }
                    // Returns an empty list when no started item matches.
                    return history;
                }
                finally {
                    statement.close();
                }
            }
            default: {
                final String type = this.type;
                final String providerToken = this.providerToken;
                // Moves every watch-history row from the old token to the new one. Without OR
                // IGNORE, a constraint conflict on any row, if the table has one, fails the
                // statement instead of skipping that row.
                final SQLiteStatement statement = ((SQLiteConnection)o).prepare("UPDATE watch_history SET providerToken = ? WHERE providerToken = ?");
                try {
                    if (type == null) {
                        statement.bindNull(1);
                    }
                    else {
                        statement.bindText(1, type);
                    }
                    // A null old token matches nothing, so the update changes no row.
                    if (providerToken == null) {
                        statement.bindNull(2);
                    }
                    else {
                        statement.bindText(2, providerToken);
                    }
                    statement.step();
                    return Unit.INSTANCE;
                }
                finally {
                    statement.close();
                }
            }
        }
    }

    /**
     * Takes both strings as given. This constructor is needed for kind 2, which uses them as
     * server URL and username, and for token moves, where type carries the new token.
     */
    public QueryTask(final String type, final String providerToken, final int n) {
        this.kind = n;
        this.type = type;
        this.providerToken = providerToken;
    }
}
