/*
 * Holds the schema changes for one database version step; migrate runs the SQL for the step
 * selected by kind. Most steps add columns or indexes. Others rebuild the channel name full-text
 * index, rebuild favorites with a new key, or recreate the channel and category tables. The start
 * and end versions are only stored here, and migrate never reads them.
 */
package app.data.query2;

public final class DatabaseMigration {
    public final int kind;

    public final int startVersion;
    public final int endVersion;

    public DatabaseMigration(int startVersion, int endVersion, int kind){
        this.kind = kind;
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /**
     * Statements run one after another with no checks in between, so a failure partway leaves the
     * earlier statements applied unless the caller wraps the call in a transaction.
     */
    public final void migrate(E0.a_2 db){
        switch (kind){
            case 0:{
                // FTS4 gives full-text search over names, and using streamId as rowid ties each
                // index row back to its channel.
                db.q("CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`name` TEXT NOT NULL)");
                db.q("INSERT INTO channels_fts(rowid, name) SELECT streamId, name FROM channels");
                return;}
            case 1:{
                db.q("CREATE TABLE IF NOT EXISTS `favorites` (`type` TEXT NOT NULL, `refId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `posterUrl` TEXT, `streamUrl` TEXT, `categoryName` TEXT, `addedAt` INTEGER NOT NULL, `lastPosMs` INTEGER NOT NULL, `durationMs` INTEGER NOT NULL, PRIMARY KEY(`type`, `refId`))");
                // Only favourited channels are copied, each as type 'LIVE' with its streamId as
                // text. A missing addedTimestamp falls back to the current time: strftime('%s')
                // gives seconds, and multiplying by 1000 gives milliseconds. OR IGNORE skips any
                // row whose (type, refId) already exists.
                db.q("INSERT OR IGNORE INTO favorites(type, refId, displayName, posterUrl, addedAt, lastPosMs, durationMs) SELECT 'LIVE', CAST(streamId AS TEXT), name, streamIcon,        COALESCE(addedTimestamp, strftime('%s','now') * 1000), 0, 0 FROM channels WHERE isFavorite = 1");
                return;}
            case 2:{
                // Dropping first makes this a full rebuild, so stale or partial index content from
                // earlier is discarded.
                db.q("DROP TABLE IF EXISTS channels_fts");
                db.q("CREATE VIRTUAL TABLE IF NOT EXISTS `channels_fts` USING FTS4(`name` TEXT NOT NULL)");
                db.q("INSERT INTO channels_fts(rowid, name) SELECT streamId, name FROM channels");
                return;}
            case 3:{
                db.q("ALTER TABLE watch_history ADD COLUMN providerToken TEXT NOT NULL DEFAULT ''");
                // SQLite cannot change a primary key in place, so the table is copied into a new
                // one keyed on (providerToken, type, refId), the old one is dropped, and the new
                // one is renamed.
                db.q("CREATE TABLE favorites_new (\n    providerToken TEXT NOT NULL DEFAULT '',\n    type TEXT NOT NULL,\n    refId TEXT NOT NULL,\n    displayName TEXT NOT NULL,\n    posterUrl TEXT,\n    streamUrl TEXT,\n    categoryName TEXT,\n    addedAt INTEGER NOT NULL DEFAULT 0,\n    lastPosMs INTEGER NOT NULL DEFAULT 0,\n    durationMs INTEGER NOT NULL DEFAULT 0,\n    PRIMARY KEY(providerToken, type, refId)\n)");
                // Every existing favorite gets providerToken '', which keeps the old (type, refId)
                // pairs unique under the new key.
                db.q("INSERT INTO favorites_new (providerToken,type,refId,displayName,posterUrl,streamUrl,categoryName,addedAt,lastPosMs,durationMs) SELECT '', type, refId, displayName, posterUrl, streamUrl, categoryName, addedAt, lastPosMs, durationMs FROM favorites");
                db.q("DROP TABLE favorites");
                db.q("ALTER TABLE favorites_new RENAME TO favorites");
                return;}
            case 4:{
                db.q("ALTER TABLE playlists ADD COLUMN backendId INTEGER");
                db.q("ALTER TABLE playlists ADD COLUMN isReseller INTEGER NOT NULL DEFAULT 0");
                return;}
            case 5:{
                db.q("ALTER TABLE channels ADD COLUMN catchupDead INTEGER NOT NULL DEFAULT 0");
                return;}
            case 6:{
                db.q("ALTER TABLE categories ADD COLUMN position INTEGER NOT NULL DEFAULT 0");
                return;}
            case 7:{
                db.q("ALTER TABLE watch_history ADD COLUMN audioLang TEXT");
                return;}
            case 8:{
                // Channel and category rows are dropped, not copied, so this step starts both
                // tables empty with providerToken in their primary keys.
                db.q("DROP TABLE IF EXISTS channels");
                db.q("DROP TABLE IF EXISTS categories");
                db.q("CREATE TABLE channels (streamId INTEGER NOT NULL, providerToken TEXT NOT NULL DEFAULT '', name TEXT NOT NULL, streamIcon TEXT, categoryId TEXT, categoryName TEXT, streamType TEXT NOT NULL, epgChannelId TEXT, num INTEGER, tvArchive INTEGER, tvArchiveDuration INTEGER, containerExtension TEXT, isFavorite INTEGER NOT NULL DEFAULT 0, lastWatched INTEGER, addedTimestamp INTEGER NOT NULL, catchupDead INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(streamId, providerToken))");
                db.q("CREATE INDEX IF NOT EXISTS index_channels_providerToken ON channels(providerToken)");
                db.q("CREATE INDEX IF NOT EXISTS index_channels_providerToken_categoryId ON channels(providerToken, categoryId)");
                db.q("CREATE INDEX IF NOT EXISTS index_channels_categoryId ON channels(categoryId)");
                db.q("CREATE INDEX IF NOT EXISTS index_channels_isFavorite ON channels(isFavorite)");
                db.q("CREATE INDEX IF NOT EXISTS index_channels_lastWatched ON channels(lastWatched)");
                db.q("CREATE INDEX IF NOT EXISTS index_channels_epgChannelId ON channels(epgChannelId)");
                db.q("CREATE TABLE categories (categoryId TEXT NOT NULL, categoryName TEXT NOT NULL, type TEXT NOT NULL, providerToken TEXT NOT NULL DEFAULT '', position INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(categoryId, type, providerToken))");
                db.q("CREATE INDEX IF NOT EXISTS index_categories_providerToken_type ON categories(providerToken, type)");
                // A single row with id 0 holds the active token, and OR REPLACE resets it to ''
                // whether or not it already exists.
                db.q("CREATE TABLE IF NOT EXISTS active_provider (id INTEGER NOT NULL, token TEXT NOT NULL, PRIMARY KEY(id))");
                db.q("INSERT OR REPLACE INTO active_provider (id, token) VALUES (0, '')");
                // The index rows refer to channel rows that were just dropped, so the index is
                // emptied to match.
                db.q("DELETE FROM channels_fts");
                return;}
            case 9:{
                db.q("ALTER TABLE playlists ADD COLUMN pendingUpload INTEGER NOT NULL DEFAULT 0");
                // Marks only active playlists that still lack a backendId, while all other rows
                // keep the default 0.
                db.q("UPDATE playlists SET pendingUpload = 1 WHERE backendId IS NULL AND isActive = 1");
                return;}
            case 10:{
                // All fifteen new columns are nullable with no default, so existing rows read NULL
                // for each of them.
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN expDateMs INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN isTrial INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN statusText TEXT");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN activeCons INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN maxConnections INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN createdAtMs INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN serverUrl TEXT");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN serverProtocol TEXT");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN timezone TEXT");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN totalLive INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN totalMovies INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN totalSeries INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN providerInfoSyncedAt INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN nextProviderInfoFetchDue INTEGER");
                db.q("ALTER TABLE playlist_sync_meta ADD COLUMN indexBuildAt INTEGER");
                return;}
            // IF NOT EXISTS makes these index creations harmless when the indexes already exist,
            // for example after the step that recreates channels.
            default:{
                db.q("CREATE INDEX IF NOT EXISTS index_channels_isFavorite ON channels(isFavorite)");
                db.q("CREATE INDEX IF NOT EXISTS index_channels_lastWatched ON channels(lastWatched)");
                db.q("CREATE INDEX IF NOT EXISTS index_channels_epgChannelId ON channels(epgChannelId)");
                return;}
        }
    }
}
