/*
 * Defines the SQLite schemas of two databases behind one delegate class. The constructor used sets
 * variant, and every override switches on it: 0 selects the app database, which has ten ordinary
 * tables and one FTS4 virtual table, and any other value selects the downloads database, which has
 * one table. onCreate issues the CREATE statements and records an identity string in
 * room_master_table, and onDropAll drops the same tables. onValidate rebuilds the expected shape
 * of every table from literals and compares it with what schema.TableSchema.read finds, reporting
 * the first difference. Table literals in onCreate and in the validation code must be edited
 * together, or validation stops matching.
 */
package app.data.query2;

import com.beltaro.tv.data.local.AppDatabase_Impl;
import com.beltaro.tv.download.DownloadsDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import kotlin.jdk7.AutoCloseableKt;

import androidx.sqlite.SQLite;

/**
 * A single instance serves exactly one database, fixed at construction by which of the two
 * constructors is called; nothing changes variant or database afterwards.
 */
public final class SchemaCallback extends qrBitmap.Delegate {
    /**
     * Set to 0 by the AppDatabase_Impl constructor and to 1 by the DownloadsDatabase_Impl
     * constructor; every switch tests only for 0 and sends every other value to its default
     * branch, which holds the downloads logic.
     */
    public final int variant;
    /**
     * Holds the concrete database object passed to the constructor; onOpen casts it back to a type
     * chosen by variant, so this field and variant must always be set as the pair each constructor
     * assigns.
     */
    public final androidx.room.RoomDatabase database;

    public SchemaCallback(AppDatabase_Impl appDatabase_Impl) {
        // Passes version 20 and two strings to the superclass; the first string is the same
        // literal that onCreate inserts into room_master_table for this variant, so the two must
        // be kept equal whenever the schema changes.
        super(20, "bdc46ff3644ededd5319e1b737919cf2", "ba17db2425b991ae46d1e1648d5befb6");
        this.variant = 0;
        this.database = appDatabase_Impl;
    }

    private final void onPreCreate(sqlite.Database db) {
    }

    /**
     * Checks the app tables one at a time in a fixed order and returns on the first mismatch, so
     * the tables after a failing one are not checked at all; the failure message names the table,
     * its entity class, and the expected and found renderings.
     */
    private final opendelegate.ValidationResult validateSchema(sqlite.Database database) {
        // In each ColumnSpec the first argument equals the column's position in the table's
        // PRIMARY KEY clause in onCreate, or 0 when it is not part of the key: here streamId is 1
        // and providerToken is 2. The boolean matches NOT NULL, so streamIcon is false because its
        // CREATE definition has no NOT NULL.
        HashMap map = new HashMap(16);
        map.put("streamId", new schema.ColumnSpec(1, "streamId", "INTEGER", null, true, 1));
        map.put("providerToken", new schema.ColumnSpec(2, "providerToken", "TEXT", null, true, 1));
        map.put("name", new schema.ColumnSpec(0, "name", "TEXT", null, true, 1));
        map.put("streamIcon", new schema.ColumnSpec(0, "streamIcon", "TEXT", null, false, 1));
        map.put("categoryId", new schema.ColumnSpec(0, "categoryId", "TEXT", null, false, 1));
        map.put("categoryName", new schema.ColumnSpec(0, "categoryName", "TEXT", null, false, 1));
        map.put("streamType", new schema.ColumnSpec(0, "streamType", "TEXT", null, true, 1));
        map.put("epgChannelId", new schema.ColumnSpec(0, "epgChannelId", "TEXT", null, false, 1));
        map.put("num", new schema.ColumnSpec(0, "num", "INTEGER", null, false, 1));
        map.put("tvArchive", new schema.ColumnSpec(0, "tvArchive", "INTEGER", null, false, 1));
        map.put("tvArchiveDuration", new schema.ColumnSpec(0, "tvArchiveDuration", "INTEGER", null, false, 1));
        map.put("containerExtension", new schema.ColumnSpec(0, "containerExtension", "TEXT", null, false, 1));
        map.put("isFavorite", new schema.ColumnSpec(0, "isFavorite", "INTEGER", null, true, 1));
        map.put("lastWatched", new schema.ColumnSpec(0, "lastWatched", "INTEGER", null, false, 1));
        map.put("addedTimestamp", new schema.ColumnSpec(0, "addedTimestamp", "INTEGER", null, true, 1));
        map.put("catchupDead", new schema.ColumnSpec(0, "catchupDead", "INTEGER", null, true, 1));
        // The third TableSchema argument is an empty set for every table in this class, while the
        // fourth holds the IndexSpec entries that must mirror the CREATE INDEX statements.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(6);
        // Each index name, column list and ASC order must match the CREATE INDEX statements for
        // channels in onCreate. Every IndexSpec here is built with false, and none of those
        // statements uses UNIQUE.
        hashSet2.add(new schema.IndexSpec("index_channels_providerToken", false, Arrays.asList("providerToken"), Arrays.asList("ASC")));
        hashSet2.add(new schema.IndexSpec("index_channels_providerToken_categoryId", false, Arrays.asList("providerToken", "categoryId"), Arrays.asList("ASC", "ASC")));
        hashSet2.add(new schema.IndexSpec("index_channels_categoryId", false, Arrays.asList("categoryId"), Arrays.asList("ASC")));
        hashSet2.add(new schema.IndexSpec("index_channels_isFavorite", false, Arrays.asList("isFavorite"), Arrays.asList("ASC")));
        hashSet2.add(new schema.IndexSpec("index_channels_lastWatched", false, Arrays.asList("lastWatched"), Arrays.asList("ASC")));
        hashSet2.add(new schema.IndexSpec("index_channels_epgChannelId", false, Arrays.asList("epgChannelId"), Arrays.asList("ASC")));
        schema.TableSchema expectedChannels = new schema.TableSchema("channels", map, hashSet, hashSet2);
        // The verdict rests entirely on TableSchema.equals, so whatever that method compares must
        // agree with the literals built above for the check to pass.
        schema.TableSchema foundChannels = schema.TableSchema.read(database, "channels");
        if (!expectedChannels.equals(foundChannels)) {
            // The message is the table name, the entity class in parentheses, then the two
            // renderings each on its own line, for example "channels(...CachedChannel).\n
            // Expected:\n..." followed by the found table.
            return new opendelegate.ValidationResult(false, "channels(com.beltaro.tv.data.model.CachedChannel).\n Expected:\n" + expectedChannels + "\n Found:\n" + foundChannels);
        }
        // The categories key has three columns in key order categoryId, type, providerToken, so
        // their positions are 1, 2 and 3 even though providerToken comes fourth in the column list
        // and categoryName, which is not in the key, gets 0.
        HashMap map2 = new HashMap(5);
        map2.put("categoryId", new schema.ColumnSpec(1, "categoryId", "TEXT", null, true, 1));
        map2.put("categoryName", new schema.ColumnSpec(0, "categoryName", "TEXT", null, true, 1));
        map2.put("type", new schema.ColumnSpec(2, "type", "TEXT", null, true, 1));
        map2.put("providerToken", new schema.ColumnSpec(3, "providerToken", "TEXT", null, true, 1));
        map2.put("position", new schema.ColumnSpec(0, "position", "INTEGER", null, true, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(1);
        hashSet4.add(new schema.IndexSpec("index_categories_providerToken_type", false, Arrays.asList("providerToken", "type"), Arrays.asList("ASC", "ASC")));
        schema.TableSchema expectedCategories = new schema.TableSchema("categories", map2, hashSet3, hashSet4);
        schema.TableSchema foundCategories = schema.TableSchema.read(database, "categories");
        if (!expectedCategories.equals(foundCategories)) {
            return new opendelegate.ValidationResult(false, "categories(com.beltaro.tv.data.model.CachedCategory).\n Expected:\n" + expectedCategories + "\n Found:\n" + foundCategories);
        }
        HashMap map3 = new HashMap(14);
        // id is key position 1; in onCreate it is declared INTEGER PRIMARY KEY AUTOINCREMENT, and
        // this spec still records it as INTEGER, not null, position 1.
        map3.put("id", new schema.ColumnSpec(1, "id", "INTEGER", null, true, 1));
        map3.put("providerToken", new schema.ColumnSpec(0, "providerToken", "TEXT", null, true, 1));
        map3.put("channelId", new schema.ColumnSpec(0, "channelId", "INTEGER", null, true, 1));
        map3.put("channelName", new schema.ColumnSpec(0, "channelName", "TEXT", null, true, 1));
        map3.put("channelLogo", new schema.ColumnSpec(0, "channelLogo", "TEXT", null, false, 1));
        map3.put("streamUrl", new schema.ColumnSpec(0, "streamUrl", "TEXT", null, true, 1));
        map3.put("type", new schema.ColumnSpec(0, "type", "TEXT", null, true, 1));
        map3.put("vodTitle", new schema.ColumnSpec(0, "vodTitle", "TEXT", null, false, 1));
        map3.put("seasonNum", new schema.ColumnSpec(0, "seasonNum", "INTEGER", null, false, 1));
        map3.put("episodeNum", new schema.ColumnSpec(0, "episodeNum", "INTEGER", null, false, 1));
        map3.put("position", new schema.ColumnSpec(0, "position", "INTEGER", null, true, 1));
        map3.put("duration", new schema.ColumnSpec(0, "duration", "INTEGER", null, true, 1));
        map3.put("watchedAt", new schema.ColumnSpec(0, "watchedAt", "INTEGER", null, true, 1));
        map3.put("audioLang", new schema.ColumnSpec(0, "audioLang", "TEXT", null, false, 1));
        // watch_history has no CREATE INDEX statements in onCreate, so both sets are passed empty
        // inline.
        schema.TableSchema expectedHistory = new schema.TableSchema("watch_history", map3, new HashSet(0), new HashSet(0));
        schema.TableSchema foundHistory = schema.TableSchema.read(database, "watch_history");
        if (!expectedHistory.equals(foundHistory)) {
            return new opendelegate.ValidationResult(false, "watch_history(com.beltaro.tv.data.model.WatchHistoryItem).\n Expected:\n" + expectedHistory + "\n Found:\n" + foundHistory);
        }
        // Fourteen columns; only expiryDate, providerDisplayName and backendId are nullable,
        // matching the three definitions without NOT NULL in the playlists CREATE statement.
        HashMap map4 = new HashMap(14);
        map4.put("id", new schema.ColumnSpec(1, "id", "INTEGER", null, true, 1));
        map4.put("name", new schema.ColumnSpec(0, "name", "TEXT", null, true, 1));
        map4.put("serverUrl", new schema.ColumnSpec(0, "serverUrl", "TEXT", null, true, 1));
        map4.put("username", new schema.ColumnSpec(0, "username", "TEXT", null, true, 1));
        map4.put("password", new schema.ColumnSpec(0, "password", "TEXT", null, true, 1));
        map4.put("type", new schema.ColumnSpec(0, "type", "TEXT", null, true, 1));
        map4.put("isActive", new schema.ColumnSpec(0, "isActive", "INTEGER", null, true, 1));
        map4.put("addedAt", new schema.ColumnSpec(0, "addedAt", "INTEGER", null, true, 1));
        map4.put("lastUsed", new schema.ColumnSpec(0, "lastUsed", "INTEGER", null, true, 1));
        map4.put("expiryDate", new schema.ColumnSpec(0, "expiryDate", "INTEGER", null, false, 1));
        map4.put("providerDisplayName", new schema.ColumnSpec(0, "providerDisplayName", "TEXT", null, false, 1));
        map4.put("backendId", new schema.ColumnSpec(0, "backendId", "INTEGER", null, false, 1));
        map4.put("isReseller", new schema.ColumnSpec(0, "isReseller", "INTEGER", null, true, 1));
        map4.put("pendingUpload", new schema.ColumnSpec(0, "pendingUpload", "INTEGER", null, true, 1));
        schema.TableSchema expectedPlaylists = new schema.TableSchema("playlists", map4, new HashSet(0), new HashSet(0));
        schema.TableSchema foundPlaylists = schema.TableSchema.read(database, "playlists");
        if (!expectedPlaylists.equals(foundPlaylists)) {
            return new opendelegate.ValidationResult(false, "playlists(com.beltaro.tv.data.model.Playlist).\n Expected:\n" + expectedPlaylists + "\n Found:\n" + foundPlaylists);
        }
        // In epg_programs, streamId is nullable while channelEpgId, title and both time columns
        // are not null; the same streamId column also leads one of the four composite or
        // single-column indexes below.
        HashMap map5 = new HashMap(7);
        map5.put("id", new schema.ColumnSpec(1, "id", "INTEGER", null, true, 1));
        map5.put("channelEpgId", new schema.ColumnSpec(0, "channelEpgId", "TEXT", null, true, 1));
        map5.put("streamId", new schema.ColumnSpec(0, "streamId", "INTEGER", null, false, 1));
        map5.put("title", new schema.ColumnSpec(0, "title", "TEXT", null, true, 1));
        map5.put("description", new schema.ColumnSpec(0, "description", "TEXT", null, false, 1));
        map5.put("startUtcMs", new schema.ColumnSpec(0, "startUtcMs", "INTEGER", null, true, 1));
        map5.put("endUtcMs", new schema.ColumnSpec(0, "endUtcMs", "INTEGER", null, true, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(4);
        // The two composite indexes list their columns in the same order as the CREATE INDEX
        // statements, channelEpgId or streamId first and startUtcMs second.
        hashSet6.add(new schema.IndexSpec("index_epg_programs_channelEpgId_startUtcMs", false, Arrays.asList("channelEpgId", "startUtcMs"), Arrays.asList("ASC", "ASC")));
        hashSet6.add(new schema.IndexSpec("index_epg_programs_streamId_startUtcMs", false, Arrays.asList("streamId", "startUtcMs"), Arrays.asList("ASC", "ASC")));
        hashSet6.add(new schema.IndexSpec("index_epg_programs_startUtcMs", false, Arrays.asList("startUtcMs"), Arrays.asList("ASC")));
        hashSet6.add(new schema.IndexSpec("index_epg_programs_endUtcMs", false, Arrays.asList("endUtcMs"), Arrays.asList("ASC")));
        schema.TableSchema expectedPrograms = new schema.TableSchema("epg_programs", map5, hashSet5, hashSet6);
        schema.TableSchema foundPrograms = schema.TableSchema.read(database, "epg_programs");
        if (!expectedPrograms.equals(foundPrograms)) {
            return new opendelegate.ValidationResult(false, "epg_programs(com.beltaro.tv.data.model.CachedEpgProgram).\n Expected:\n" + expectedPrograms + "\n Found:\n" + foundPrograms);
        }
        // epg_sync_meta has a single-column key, playlistId, so it is the only column with
        // position 1.
        HashMap map6 = new HashMap(3);
        map6.put("playlistId", new schema.ColumnSpec(1, "playlistId", "INTEGER", null, true, 1));
        map6.put("lastSyncUtcMs", new schema.ColumnSpec(0, "lastSyncUtcMs", "INTEGER", null, true, 1));
        map6.put("programCount", new schema.ColumnSpec(0, "programCount", "INTEGER", null, true, 1));
        schema.TableSchema expectedEpgMeta = new schema.TableSchema("epg_sync_meta", map6, new HashSet(0), new HashSet(0));
        schema.TableSchema foundEpgMeta = schema.TableSchema.read(database, "epg_sync_meta");
        if (!expectedEpgMeta.equals(foundEpgMeta)) {
            return new opendelegate.ValidationResult(false, "epg_sync_meta(com.beltaro.tv.data.model.EpgSyncMeta).\n Expected:\n" + expectedEpgMeta + "\n Found:\n" + foundEpgMeta);
        }
        // Apart from the key streamId and fetchedAtUtcMs, every vod_info_cache column is nullable
        // TEXT, including releaseYear, runtimeMinutes and imdbRating, which stay TEXT here to
        // match the CREATE statement.
        HashMap map7 = new HashMap(14);
        map7.put("streamId", new schema.ColumnSpec(1, "streamId", "INTEGER", null, true, 1));
        map7.put("title", new schema.ColumnSpec(0, "title", "TEXT", null, false, 1));
        map7.put("plot", new schema.ColumnSpec(0, "plot", "TEXT", null, false, 1));
        map7.put("director", new schema.ColumnSpec(0, "director", "TEXT", null, false, 1));
        map7.put("cast", new schema.ColumnSpec(0, "cast", "TEXT", null, false, 1));
        map7.put("genre", new schema.ColumnSpec(0, "genre", "TEXT", null, false, 1));
        map7.put("country", new schema.ColumnSpec(0, "country", "TEXT", null, false, 1));
        map7.put("releaseYear", new schema.ColumnSpec(0, "releaseYear", "TEXT", null, false, 1));
        map7.put("runtimeMinutes", new schema.ColumnSpec(0, "runtimeMinutes", "TEXT", null, false, 1));
        map7.put("imdbRating", new schema.ColumnSpec(0, "imdbRating", "TEXT", null, false, 1));
        map7.put("tmdbId", new schema.ColumnSpec(0, "tmdbId", "TEXT", null, false, 1));
        map7.put("coverBig", new schema.ColumnSpec(0, "coverBig", "TEXT", null, false, 1));
        map7.put("youtubeTrailer", new schema.ColumnSpec(0, "youtubeTrailer", "TEXT", null, false, 1));
        map7.put("fetchedAtUtcMs", new schema.ColumnSpec(0, "fetchedAtUtcMs", "INTEGER", null, true, 1));
        schema.TableSchema expectedVodInfo = new schema.TableSchema("vod_info_cache", map7, new HashSet(0), new HashSet(0));
        schema.TableSchema foundVodInfo = schema.TableSchema.read(database, "vod_info_cache");
        if (!expectedVodInfo.equals(foundVodInfo)) {
            return new opendelegate.ValidationResult(false, "vod_info_cache(com.beltaro.tv.data.model.VodInfoCache).\n Expected:\n" + expectedVodInfo + "\n Found:\n" + foundVodInfo);
        }
        // playlist_sync_meta has twenty columns, and only playlistId, the key, and urlHash are
        // marked not null; the rest accept null as in the CREATE statement.
        HashMap map8 = new HashMap(20);
        map8.put("playlistId", new schema.ColumnSpec(1, "playlistId", "INTEGER", null, true, 1));
        map8.put("urlHash", new schema.ColumnSpec(0, "urlHash", "TEXT", null, true, 1));
        map8.put("channelsSyncedAt", new schema.ColumnSpec(0, "channelsSyncedAt", "INTEGER", null, false, 1));
        map8.put("vodSyncedAt", new schema.ColumnSpec(0, "vodSyncedAt", "INTEGER", null, false, 1));
        map8.put("seriesSyncedAt", new schema.ColumnSpec(0, "seriesSyncedAt", "INTEGER", null, false, 1));
        map8.put("expDateMs", new schema.ColumnSpec(0, "expDateMs", "INTEGER", null, false, 1));
        map8.put("isTrial", new schema.ColumnSpec(0, "isTrial", "INTEGER", null, false, 1));
        map8.put("statusText", new schema.ColumnSpec(0, "statusText", "TEXT", null, false, 1));
        map8.put("activeCons", new schema.ColumnSpec(0, "activeCons", "INTEGER", null, false, 1));
        map8.put("maxConnections", new schema.ColumnSpec(0, "maxConnections", "INTEGER", null, false, 1));
        map8.put("createdAtMs", new schema.ColumnSpec(0, "createdAtMs", "INTEGER", null, false, 1));
        map8.put("serverUrl", new schema.ColumnSpec(0, "serverUrl", "TEXT", null, false, 1));
        map8.put("serverProtocol", new schema.ColumnSpec(0, "serverProtocol", "TEXT", null, false, 1));
        map8.put("timezone", new schema.ColumnSpec(0, "timezone", "TEXT", null, false, 1));
        map8.put("totalLive", new schema.ColumnSpec(0, "totalLive", "INTEGER", null, false, 1));
        map8.put("totalMovies", new schema.ColumnSpec(0, "totalMovies", "INTEGER", null, false, 1));
        map8.put("totalSeries", new schema.ColumnSpec(0, "totalSeries", "INTEGER", null, false, 1));
        map8.put("providerInfoSyncedAt", new schema.ColumnSpec(0, "providerInfoSyncedAt", "INTEGER", null, false, 1));
        map8.put("nextProviderInfoFetchDue", new schema.ColumnSpec(0, "nextProviderInfoFetchDue", "INTEGER", null, false, 1));
        map8.put("indexBuildAt", new schema.ColumnSpec(0, "indexBuildAt", "INTEGER", null, false, 1));
        schema.TableSchema expectedSyncMeta = new schema.TableSchema("playlist_sync_meta", map8, new HashSet(0), new HashSet(0));
        schema.TableSchema foundSyncMeta = schema.TableSchema.read(database, "playlist_sync_meta");
        if (!expectedSyncMeta.equals(foundSyncMeta)) {
            return new opendelegate.ValidationResult(false, "playlist_sync_meta(com.beltaro.tv.data.model.PlaylistSyncMeta).\n Expected:\n" + expectedSyncMeta + "\n Found:\n" + foundSyncMeta);
        }
        // The FTS table is checked differently from the others: it uses a set of column names plus
        // the option set parsed from a CREATE statement. The expected options come from parsing
        // the same literal that onCreate executes, so the two strings must stay identical.
        HashSet hashSet7 = new HashSet(2);
        hashSet7.add("name");
        schema.FtsSchema expectedFts = new schema.FtsSchema(hashSet7, schema.SchemaUtils.parseCreateSql("CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`name` TEXT NOT NULL)"));
        // Read the FTS table's column names and its stored CREATE statement
        builders.BuildableSet ftsColumns = new builders.BuildableSet();
        sqlite.Statement _query = database.query("PRAGMA table_info(`channels_fts`)");
        try {
            // Testing moveToNext before the do-while means the name column index is looked up
            // once, and only when at least one row exists.
            if (_query.moveToNext()) {
                int nameIndex = schema.SchemaUtils.columnIndexOrThrow(_query, "name");
                do {
                    ftsColumns.add(_query.getString(nameIndex));
                } while (_query.moveToNext());
            }
        } catch (Throwable th2) {
            // On failure the throwable is rethrown while the finally block closes the statement
            // with it attached. The normal path closes the statement after the try instead, so
            // each path closes it exactly once.
            try {
                throw th2;
            } finally {
                AutoCloseableKt.closeFinally(_query, th2);
            }
        }
        AutoCloseableKt.closeFinally(_query, null);
        // The collected names are passed through SetBuilders.build, and the returned set is what
        // gets compared as the found column set.
        builders.BuildableSet set = setutil.SetBuilders.build(ftsColumns);
        // A sqlite_master row keeps the CREATE text of the named object in its sql column, which
        // is how the declared FTS options are recovered.
        sqlite.Statement _query2 = database.query("SELECT * FROM sqlite_master WHERE `name` = 'channels_fts'");
        String string;
        try {
            // When no sqlite_master row matches, the empty string is parsed instead, and that
            // parse result becomes the found option set.
            string = _query2.moveToNext() ? _query2.getString(schema.SchemaUtils.columnIndexOrThrow(_query2, "sql")) : "";
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(_query2, th);
            }
        }
        AutoCloseableKt.closeFinally(_query2, null);
        Set ftsOptions = schema.SchemaUtils.parseCreateSql(string);
        schema.FtsSchema foundFts = new schema.FtsSchema(set, ftsOptions);
        if (!expectedFts.equals(foundFts)) {
            return new opendelegate.ValidationResult(false, "channels_fts(com.beltaro.tv.data.model.ChannelFts).\n Expected:\n" + expectedFts + "\n Found:\n" + foundFts);
        }
        // favorites has a three-column key, providerToken, type and refId, at positions 1, 2 and
        // 3; the other seven columns are 0.
        HashMap map9 = new HashMap(10);
        map9.put("providerToken", new schema.ColumnSpec(1, "providerToken", "TEXT", null, true, 1));
        map9.put("type", new schema.ColumnSpec(2, "type", "TEXT", null, true, 1));
        map9.put("refId", new schema.ColumnSpec(3, "refId", "TEXT", null, true, 1));
        map9.put("displayName", new schema.ColumnSpec(0, "displayName", "TEXT", null, true, 1));
        map9.put("posterUrl", new schema.ColumnSpec(0, "posterUrl", "TEXT", null, false, 1));
        map9.put("streamUrl", new schema.ColumnSpec(0, "streamUrl", "TEXT", null, false, 1));
        map9.put("categoryName", new schema.ColumnSpec(0, "categoryName", "TEXT", null, false, 1));
        map9.put("addedAt", new schema.ColumnSpec(0, "addedAt", "INTEGER", null, true, 1));
        map9.put("lastPosMs", new schema.ColumnSpec(0, "lastPosMs", "INTEGER", null, true, 1));
        map9.put("durationMs", new schema.ColumnSpec(0, "durationMs", "INTEGER", null, true, 1));
        schema.TableSchema expectedFavorites = new schema.TableSchema("favorites", map9, new HashSet(0), new HashSet(0));
        schema.TableSchema foundFavorites = schema.TableSchema.read(database, "favorites");
        if (!expectedFavorites.equals(foundFavorites)) {
            return new opendelegate.ValidationResult(false, "favorites(com.beltaro.tv.data.model.Favorite).\n Expected:\n" + expectedFavorites + "\n Found:\n" + foundFavorites);
        }
        // active_provider has just two columns; id is the key but, unlike watch_history and
        // playlists, it is created without AUTOINCREMENT.
        HashMap map10 = new HashMap(2);
        map10.put("id", new schema.ColumnSpec(1, "id", "INTEGER", null, true, 1));
        map10.put("token", new schema.ColumnSpec(0, "token", "TEXT", null, true, 1));
        schema.TableSchema expectedActiveProvider = new schema.TableSchema("active_provider", map10, new HashSet(0), new HashSet(0));
        schema.TableSchema foundActiveProvider = schema.TableSchema.read(database, "active_provider");
        if (!expectedActiveProvider.equals(foundActiveProvider)) {
            return new opendelegate.ValidationResult(false, "active_provider(com.beltaro.tv.data.model.ActiveProvider).\n Expected:\n" + expectedActiveProvider + "\n Found:\n" + foundActiveProvider);
        }
        // Reached only after every table, including the FTS table, has matched; the null message
        // signals no error.
        return new opendelegate.ValidationResult(true, null);
    }

    private final void onConfigure(sqlite.Database db) {
    }

    private final void onStart(sqlite.Database db) {
    }

    /**
     * Passes version 1 and two strings; the first string equals the literal inserted into
     * room_master_table in the default branch of onCreate and must be kept equal to it.
     */
    public SchemaCallback(DownloadsDatabase_Impl downloadsDatabase_Impl) {
        super(1, "9e2c118f424338ed04e288c82505dda6", "850429ce1871980389dcacc55f02fb75");
        this.variant = 1;
        this.database = downloadsDatabase_Impl;
    }

    private final void onFinish(sqlite.Database db) {
    }

    /**
     * Creates every object for this variant, then writes the identity row. Because each statement
     * uses IF NOT EXISTS, running it against existing objects skips those statements instead of
     * failing.
     */
    @Override // qrBitmap.Delegate
    public void onCreate(sqlite.Database connection) {
        switch (this.variant) {
            case 0:
                // The PRIMARY KEY clause order here fixes the key positions used in
                // validateSchema, and the NOT NULL markers fix its booleans, so any edit must be
                // copied into the matching ColumnSpec entries.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `channels` (`streamId` INTEGER NOT NULL, `providerToken` TEXT NOT NULL, `name` TEXT NOT NULL, `streamIcon` TEXT, `categoryId` TEXT, `categoryName` TEXT, `streamType` TEXT NOT NULL, `epgChannelId` TEXT, `num` INTEGER, `tvArchive` INTEGER, `tvArchiveDuration` INTEGER, `containerExtension` TEXT, `isFavorite` INTEGER NOT NULL, `lastWatched` INTEGER, `addedTimestamp` INTEGER NOT NULL, `catchupDead` INTEGER NOT NULL, PRIMARY KEY(`streamId`, `providerToken`))");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_channels_providerToken` ON `channels` (`providerToken`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_channels_providerToken_categoryId` ON `channels` (`providerToken`, `categoryId`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_channels_categoryId` ON `channels` (`categoryId`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_channels_isFavorite` ON `channels` (`isFavorite`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_channels_lastWatched` ON `channels` (`lastWatched`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_channels_epgChannelId` ON `channels` (`epgChannelId`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `categories` (`categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `type` TEXT NOT NULL, `providerToken` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `type`, `providerToken`))");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_categories_providerToken_type` ON `categories` (`providerToken`, `type`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `providerToken` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `channelLogo` TEXT, `streamUrl` TEXT NOT NULL, `type` TEXT NOT NULL, `vodTitle` TEXT, `seasonNum` INTEGER, `episodeNum` INTEGER, `position` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `watchedAt` INTEGER NOT NULL, `audioLang` TEXT)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `playlists` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `serverUrl` TEXT NOT NULL, `username` TEXT NOT NULL, `password` TEXT NOT NULL, `type` TEXT NOT NULL, `isActive` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, `lastUsed` INTEGER NOT NULL, `expiryDate` INTEGER, `providerDisplayName` TEXT, `backendId` INTEGER, `isReseller` INTEGER NOT NULL, `pendingUpload` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `epg_programs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `channelEpgId` TEXT NOT NULL, `streamId` INTEGER, `title` TEXT NOT NULL, `description` TEXT, `startUtcMs` INTEGER NOT NULL, `endUtcMs` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_epg_programs_channelEpgId_startUtcMs` ON `epg_programs` (`channelEpgId`, `startUtcMs`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_epg_programs_streamId_startUtcMs` ON `epg_programs` (`streamId`, `startUtcMs`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_epg_programs_startUtcMs` ON `epg_programs` (`startUtcMs`)");
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_epg_programs_endUtcMs` ON `epg_programs` (`endUtcMs`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `epg_sync_meta` (`playlistId` INTEGER NOT NULL, `lastSyncUtcMs` INTEGER NOT NULL, `programCount` INTEGER NOT NULL, PRIMARY KEY(`playlistId`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `vod_info_cache` (`streamId` INTEGER NOT NULL, `title` TEXT, `plot` TEXT, `director` TEXT, `cast` TEXT, `genre` TEXT, `country` TEXT, `releaseYear` TEXT, `runtimeMinutes` TEXT, `imdbRating` TEXT, `tmdbId` TEXT, `coverBig` TEXT, `youtubeTrailer` TEXT, `fetchedAtUtcMs` INTEGER NOT NULL, PRIMARY KEY(`streamId`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `playlist_sync_meta` (`playlistId` INTEGER NOT NULL, `urlHash` TEXT NOT NULL, `channelsSyncedAt` INTEGER, `vodSyncedAt` INTEGER, `seriesSyncedAt` INTEGER, `expDateMs` INTEGER, `isTrial` INTEGER, `statusText` TEXT, `activeCons` INTEGER, `maxConnections` INTEGER, `createdAtMs` INTEGER, `serverUrl` TEXT, `serverProtocol` TEXT, `timezone` TEXT, `totalLive` INTEGER, `totalMovies` INTEGER, `totalSeries` INTEGER, `providerInfoSyncedAt` INTEGER, `nextProviderInfoFetchDue` INTEGER, `indexBuildAt` INTEGER, PRIMARY KEY(`playlistId`))");
                // This text must remain character-for-character the same as the literal parsed
                // into expectedFts, because both the expected and the found FTS options are parsed
                // from CREATE text.
                SQLite.execSQL(connection, "CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`name` TEXT NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites` (`providerToken` TEXT NOT NULL, `type` TEXT NOT NULL, `refId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `posterUrl` TEXT, `streamUrl` TEXT, `categoryName` TEXT, `addedAt` INTEGER NOT NULL, `lastPosMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, PRIMARY KEY(`providerToken`, `type`, `refId`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `active_provider` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // room_master_table holds a single row with the fixed id 42. INSERT OR REPLACE
                // overwrites that row on repeat runs instead of adding another, leaving the
                // identity string that matches the constructor's first superclass argument.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bdc46ff3644ededd5319e1b737919cf2')");
                break;
            // The default branch serves variant 1, and any variant other than 0, so it always
            // builds the downloads schema.
            default:
                // downloads uses a TEXT primary key id, unlike the integer keys of most app
                // tables, and it has no indexes. The onValidate default branch must list the same
                // 23 columns with the same nullability.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `downloads` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `streamId` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `seriesId` INTEGER NOT NULL, `season` INTEGER, `episode` INTEGER, `posterUrl` TEXT, `sourceUrl` TEXT NOT NULL, `ext` TEXT NOT NULL, `providerToken` TEXT NOT NULL, `adult` INTEGER NOT NULL, `storage` TEXT NOT NULL, `location` TEXT, `status` TEXT NOT NULL, `resumable` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `downloadedBytes` INTEGER NOT NULL, `error` TEXT, `createdAt` INTEGER NOT NULL, `completedAt` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e2c118f424338ed04e288c82505dda6')");
                break;
        }
    }

    /**
     * Drops every table that onCreate makes for the variant. In SQLite a table's indexes go with
     * it, so no DROP INDEX is needed, and room_master_table is left in place.
     */
    @Override // qrBitmap.Delegate
    public void onDropAll(sqlite.Database connection) {
        switch (this.variant) {
            case 0:
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `channels`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `categories`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `watch_history`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `playlists`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `epg_programs`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `epg_sync_meta`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `vod_info_cache`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `playlist_sync_meta`");
                // The FTS4 virtual table is removed with the same DROP TABLE form as the ordinary
                // tables.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `channels_fts`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorites`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `active_provider`");
                break;
            default:
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `downloads`");
                break;
        }
    }

    /**
     * The switch has no cases, so this does nothing for either variant.
     */
    @Override // qrBitmap.Delegate
    public void onPostCreate(sqlite.Database connection) {
        switch (this.variant) {
        }
    }

    /**
     * Forwards the connection to the database object's internalOnOpen. The cast matches the type
     * that the same constructor stored alongside the variant, so the two constructors shown always
     * pair them correctly.
     */
    @Override // qrBitmap.Delegate
    public void onOpen(sqlite.Database connection) {
        switch (this.variant) {
            case 0:
                ((AppDatabase_Impl) this.database).internalOnOpen(connection);
                break;
            default:
                ((DownloadsDatabase_Impl) this.database).internalOnOpen(connection);
                break;
        }
    }

    /**
     * Empty switch, so no work is done after migration for either variant.
     */
    @Override // qrBitmap.Delegate
    public void onPostMigrate(sqlite.Database connection) {
        switch (this.variant) {
        }
    }

    /**
     * Both branches make the identical dropFtsSyncTriggers call, so the variant makes no
     * difference here.
     */
    @Override // qrBitmap.Delegate
    public void onPreMigrate(sqlite.Database connection) {
        switch (this.variant) {
            case 0:
                schema.SchemaUtils.dropFtsSyncTriggers(connection);
                break;
            default:
                schema.SchemaUtils.dropFtsSyncTriggers(connection);
                break;
        }
    }

    /**
     * Variant 0 delegates to validateSchema. The default branch checks the single downloads table
     * inline, building its expected shape and reading the found one the same way.
     */
    @Override // qrBitmap.Delegate
    public opendelegate.ValidationResult onValidate(sqlite.Database connection) {
        switch (this.variant) {
            case 0:
                return validateSchema(connection);
            default:
                // The expected downloads table has 23 columns, and only id has key position 1; its
                // booleans track NOT NULL in the downloads CREATE statement, so subtitle, season,
                // episode, posterUrl, location and error are nullable.
                HashMap map = new HashMap(23);
                map.put("id", new schema.ColumnSpec(1, "id", "TEXT", null, true, 1));
                map.put("kind", new schema.ColumnSpec(0, "kind", "TEXT", null, true, 1));
                map.put("streamId", new schema.ColumnSpec(0, "streamId", "TEXT", null, true, 1));
                map.put("title", new schema.ColumnSpec(0, "title", "TEXT", null, true, 1));
                map.put("subtitle", new schema.ColumnSpec(0, "subtitle", "TEXT", null, false, 1));
                map.put("seriesId", new schema.ColumnSpec(0, "seriesId", "INTEGER", null, true, 1));
                map.put("season", new schema.ColumnSpec(0, "season", "INTEGER", null, false, 1));
                map.put("episode", new schema.ColumnSpec(0, "episode", "INTEGER", null, false, 1));
                map.put("posterUrl", new schema.ColumnSpec(0, "posterUrl", "TEXT", null, false, 1));
                map.put("sourceUrl", new schema.ColumnSpec(0, "sourceUrl", "TEXT", null, true, 1));
                map.put("ext", new schema.ColumnSpec(0, "ext", "TEXT", null, true, 1));
                map.put("providerToken", new schema.ColumnSpec(0, "providerToken", "TEXT", null, true, 1));
                map.put("adult", new schema.ColumnSpec(0, "adult", "INTEGER", null, true, 1));
                map.put("storage", new schema.ColumnSpec(0, "storage", "TEXT", null, true, 1));
                map.put("location", new schema.ColumnSpec(0, "location", "TEXT", null, false, 1));
                map.put("status", new schema.ColumnSpec(0, "status", "TEXT", null, true, 1));
                map.put("resumable", new schema.ColumnSpec(0, "resumable", "INTEGER", null, true, 1));
                map.put("totalBytes", new schema.ColumnSpec(0, "totalBytes", "INTEGER", null, true, 1));
                map.put("downloadedBytes", new schema.ColumnSpec(0, "downloadedBytes", "INTEGER", null, true, 1));
                map.put("error", new schema.ColumnSpec(0, "error", "TEXT", null, false, 1));
                map.put("createdAt", new schema.ColumnSpec(0, "createdAt", "INTEGER", null, true, 1));
                map.put("completedAt", new schema.ColumnSpec(0, "completedAt", "INTEGER", null, true, 1));
                map.put("sortOrder", new schema.ColumnSpec(0, "sortOrder", "INTEGER", null, true, 1));
                // No indexes are created for downloads, so both sets are empty, just as for the
                // app tables without indexes.
                schema.TableSchema expectedDownloads = new schema.TableSchema("downloads", map, new HashSet(0), new HashSet(0));
                schema.TableSchema foundDownloads = schema.TableSchema.read(connection, "downloads");
                // The success case is tested first here, the reverse of validateSchema; a mismatch
                // falls through to a message naming the table, its entity class, and both
                // renderings.
                if (expectedDownloads.equals(foundDownloads)) {
                    return new opendelegate.ValidationResult(true, null);
                }
                return new opendelegate.ValidationResult(false, "downloads(com.beltaro.tv.download.DownloadItem).\n Expected:\n" + expectedDownloads + "\n Found:\n" + foundDownloads);
        }
    }
}
