/*
 * Binds one model object at a time to a prepared insert statement for one of eleven tables, chosen
 * once by the constructor's tableIndex. v supplies the SQL text for that table and k fills its
 * placeholders, so the two switches must agree case by case: the n-th column listed in v is bound
 * at index n in k. Values 0 to 9 pick a named entity type, and any other value falls to the
 * default branch for downloads. Nullable fields are checked for null before binding, and booleans
 * become 1 or 0.
 */
package app.data.query2;

import com.beltaro.tv.data.model.ActiveProvider;
import com.beltaro.tv.data.model.CachedCategory;
import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.data.model.EpgSyncMeta;
import com.beltaro.tv.data.model.Favorite;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.data.model.PlaylistSyncMeta;
import com.beltaro.tv.data.model.VodInfoCache;
import com.beltaro.tv.data.model.WatchHistoryItem;
import com.beltaro.tv.download.DownloadItem;

/**
 * Insert adapter shared by all entities; tableIndex selects the entity type,
 * its insert statement and how its fields are bound.
 */
public final class EntityInsertAdapter extends R1.a_2 {
  /**
   * Fixed at construction, so one adapter instance serves a single table for its whole life; both
   * k and v switch on it and must see the same value.
   */
  public final int tableIndex;

  /**
   * Any int is accepted: 0 to 9 select the named tables, and every other value, including
   * negatives or 10 and above, selects the downloads table through the default branches.
   */
  public EntityInsertAdapter(final int tableIndex) {
    super(0);
    this.tableIndex = tableIndex;
  }

  // Binds the entity's fields to the statement in column order (d = long, b = null, R = text).
  @Override
  public final void k(final D0.c_2 statement, final Object entity) {
    // The entity must be the class matching tableIndex. A mismatch fails the cast with a
    // ClassCastException before anything is bound. Placeholder indexes start at 1 and follow the
    // column order in v.
    switch (this.tableIndex) {
      case 0: {
        final ActiveProvider activeProvider = (ActiveProvider) entity;
        statement.d(1, activeProvider.getId());
        // Every nullable field follows this pattern: a null value goes to the one-argument call
        // with only the index, and a non-null value goes to the value call. Binding a null
        // reference directly is never attempted.
        if (activeProvider.getToken() == null) {
          statement.b(2);
        } else {
          statement.R(2, activeProvider.getToken());
        }
        break;
      }
      case 1: {
        final CachedCategory cachedCategory = (CachedCategory) entity;
        if (cachedCategory.getCategoryId() == null) {
          statement.b(1);
        } else {
          statement.R(1, cachedCategory.getCategoryId());
        }
        if (cachedCategory.getCategoryName() == null) {
          statement.b(2);
        } else {
          statement.R(2, cachedCategory.getCategoryName());
        }
        if (cachedCategory.getType() == null) {
          statement.b(3);
        } else {
          statement.R(3, cachedCategory.getType());
        }
        if (cachedCategory.getProviderToken() == null) {
          statement.b(4);
        } else {
          statement.R(4, cachedCategory.getProviderToken());
        }
        // No null check here, unlike the four text columns above, so position is bound as a plain
        // number.
        statement.d(5, cachedCategory.getPosition());
        break;
      }
      case 2: {
        // streamId is bound without a null check as the first column. Its conflict behaviour on
        // repeat inserts comes from the OR REPLACE in v.
        final CachedChannel cachedChannel = (CachedChannel) entity;
        statement.d(1, cachedChannel.getStreamId());
        if (cachedChannel.getProviderToken() == null) {
          statement.b(2);
        } else {
          statement.R(2, cachedChannel.getProviderToken());
        }
        if (cachedChannel.getName() == null) {
          statement.b(3);
        } else {
          statement.R(3, cachedChannel.getName());
        }
        if (cachedChannel.getStreamIcon() == null) {
          statement.b(4);
        } else {
          statement.R(4, cachedChannel.getStreamIcon());
        }
        if (cachedChannel.getCategoryId() == null) {
          statement.b(5);
        } else {
          statement.R(5, cachedChannel.getCategoryId());
        }
        if (cachedChannel.getCategoryName() == null) {
          statement.b(6);
        } else {
          statement.R(6, cachedChannel.getCategoryName());
        }
        if (cachedChannel.getStreamType() == null) {
          statement.b(7);
        } else {
          statement.R(7, cachedChannel.getStreamType());
        }
        if (cachedChannel.getEpgChannelId() == null) {
          statement.b(8);
        } else {
          statement.R(8, cachedChannel.getEpgChannelId());
        }
        // Numeric nullable fields such as num are unboxed only after the null check. For example,
        // a channel with num null and tvArchive 1 binds a null at 9 and 1 at 10.
        if (cachedChannel.getNum() == null) {
          statement.b(9);
        } else {
          statement.d(9, cachedChannel.getNum());
        }
        if (cachedChannel.getTvArchive() == null) {
          statement.b(10);
        } else {
          statement.d(10, cachedChannel.getTvArchive());
        }
        if (cachedChannel.getTvArchiveDuration() == null) {
          statement.b(11);
        } else {
          statement.d(11, cachedChannel.getTvArchiveDuration());
        }
        if (cachedChannel.getContainerExtension() == null) {
          statement.b(12);
        } else {
          statement.R(12, cachedChannel.getContainerExtension());
        }
        // The boolean is stored as an integer. A favourite channel binds 1 at index 13, and a
        // non-favourite binds 0.
        statement.d(13, cachedChannel.isFavorite() ? 1L : 0L);
        if (cachedChannel.getLastWatched() == null) {
          statement.b(14);
        } else {
          statement.d(14, cachedChannel.getLastWatched());
        }
        statement.d(15, cachedChannel.getAddedTimestamp());
        statement.d(16, cachedChannel.getCatchupDead());
        break;
      }
      case 3: {
        final CachedEpgProgram cachedEpgProgram = (CachedEpgProgram) entity;
        // The id is bound as-is, but v wraps this placeholder in nullif(?, 0). An id of 0 is
        // therefore inserted as NULL, and for an integer primary key column SQLite then assigns a
        // new row id.
        statement.d(1, cachedEpgProgram.getId());
        if (cachedEpgProgram.getChannelEpgId() == null) {
          statement.b(2);
        } else {
          statement.R(2, cachedEpgProgram.getChannelEpgId());
        }
        // streamId is nullable for programmes, so a programme known only by its channelEpgId
        // string still binds, with NULL at index 3.
        if (cachedEpgProgram.getStreamId() == null) {
          statement.b(3);
        } else {
          statement.d(3, cachedEpgProgram.getStreamId());
        }
        if (cachedEpgProgram.getTitle() == null) {
          statement.b(4);
        } else {
          statement.R(4, cachedEpgProgram.getTitle());
        }
        if (cachedEpgProgram.getDescription() == null) {
          statement.b(5);
        } else {
          statement.R(5, cachedEpgProgram.getDescription());
        }
        statement.d(6, cachedEpgProgram.getStartUtcMs());
        statement.d(7, cachedEpgProgram.getEndUtcMs());
        break;
      }
      case 4: {
        final EpgSyncMeta epgSyncMeta = (EpgSyncMeta) entity;
        // All three values are bound with no null checks, giving a row keyed by playlistId.
        statement.d(1, epgSyncMeta.getPlaylistId());
        statement.d(2, epgSyncMeta.getLastSyncUtcMs());
        statement.d(3, epgSyncMeta.getProgramCount());
        break;
      }
      case 5: {
        final Favorite favorite = (Favorite) entity;
        // favorites has no id column in its insert. Whether a repeat insert replaces a row depends
        // on the table's unique constraints, which OR REPLACE in v relies on.
        if (favorite.getProviderToken() == null) {
          statement.b(1);
        } else {
          statement.R(1, favorite.getProviderToken());
        }
        if (favorite.getType() == null) {
          statement.b(2);
        } else {
          statement.R(2, favorite.getType());
        }
        if (favorite.getRefId() == null) {
          statement.b(3);
        } else {
          statement.R(3, favorite.getRefId());
        }
        if (favorite.getDisplayName() == null) {
          statement.b(4);
        } else {
          statement.R(4, favorite.getDisplayName());
        }
        if (favorite.getPosterUrl() == null) {
          statement.b(5);
        } else {
          statement.R(5, favorite.getPosterUrl());
        }
        if (favorite.getStreamUrl() == null) {
          statement.b(6);
        } else {
          statement.R(6, favorite.getStreamUrl());
        }
        if (favorite.getCategoryName() == null) {
          statement.b(7);
        } else {
          statement.R(7, favorite.getCategoryName());
        }
        // The last three values are bound directly without null checks, at indexes 8 to 10.
        statement.d(8, favorite.getAddedAt());
        statement.d(9, favorite.getLastPosMs());
        statement.d(10, favorite.getDurationMs());
        break;
      }
      case 6: {
        final Playlist playlist = (Playlist) entity;
        // As with the other nullif columns, an id of 0 becomes NULL in the insert. This statement
        // uses OR ABORT instead of OR REPLACE, so a key conflict stops the insert and keeps the
        // existing row rather than deleting and replacing it.
        statement.d(1, playlist.getId());
        if (playlist.getName() == null) {
          statement.b(2);
        } else {
          statement.R(2, playlist.getName());
        }
        if (playlist.getServerUrl() == null) {
          statement.b(3);
        } else {
          statement.R(3, playlist.getServerUrl());
        }
        if (playlist.getUsername() == null) {
          statement.b(4);
        } else {
          statement.R(4, playlist.getUsername());
        }
        if (playlist.getPassword() == null) {
          statement.b(5);
        } else {
          statement.R(5, playlist.getPassword());
        }
        if (playlist.getType() == null) {
          statement.b(6);
        } else {
          statement.R(6, playlist.getType());
        }
        // isActive, isReseller and pendingUpload are each stored as 1 or 0, at indexes 7, 13 and
        // 14.
        statement.d(7, playlist.isActive() ? 1L : 0L);
        statement.d(8, playlist.getAddedAt());
        statement.d(9, playlist.getLastUsed());
        // expiryDate and backendId are nullable numbers and can bind NULL. addedAt and lastUsed
        // just above are bound without checks.
        if (playlist.getExpiryDate() == null) {
          statement.b(10);
        } else {
          statement.d(10, playlist.getExpiryDate());
        }
        if (playlist.getProviderDisplayName() == null) {
          statement.b(11);
        } else {
          statement.R(11, playlist.getProviderDisplayName());
        }
        if (playlist.getBackendId() == null) {
          statement.b(12);
        } else {
          statement.d(12, playlist.getBackendId());
        }
        statement.d(13, playlist.isReseller() ? 1L : 0L);
        statement.d(14, playlist.getPendingUpload() ? 1L : 0L);
        break;
      }
      case 7: {
        final PlaylistSyncMeta playlistSyncMeta = (PlaylistSyncMeta) entity;
        // This case has twenty columns, matching twenty placeholders in v. Inserting or removing a
        // field means shifting every later index here and in the column list there.
        statement.d(1, playlistSyncMeta.getPlaylistId());
        if (playlistSyncMeta.getUrlHash() == null) {
          statement.b(2);
        } else {
          statement.R(2, playlistSyncMeta.getUrlHash());
        }
        if (playlistSyncMeta.getChannelsSyncedAt() == null) {
          statement.b(3);
        } else {
          statement.d(3, playlistSyncMeta.getChannelsSyncedAt());
        }
        if (playlistSyncMeta.getVodSyncedAt() == null) {
          statement.b(4);
        } else {
          statement.d(4, playlistSyncMeta.getVodSyncedAt());
        }
        if (playlistSyncMeta.getSeriesSyncedAt() == null) {
          statement.b(5);
        } else {
          statement.d(5, playlistSyncMeta.getSeriesSyncedAt());
        }
        if (playlistSyncMeta.getExpDateMs() == null) {
          statement.b(6);
        } else {
          statement.d(6, playlistSyncMeta.getExpDateMs());
        }
        // The trial flag is three-valued. A null Boolean stays NULL, true becomes 1 and false
        // becomes 0, so an unknown trial state is kept distinct from false in the stored row.
        final Integer trialFlag = playlistSyncMeta.isTrial() == null ? null : (playlistSyncMeta.isTrial() ? 1 : 0);
        if (trialFlag == null) {
          statement.b(7);
        } else {
          statement.d(7, trialFlag);
        }
        if (playlistSyncMeta.getStatusText() == null) {
          statement.b(8);
        } else {
          statement.R(8, playlistSyncMeta.getStatusText());
        }
        // Counts and timestamps from here to index 20 are nullable and bound as numbers only when
        // present. The text fields serverUrl, serverProtocol and timezone use the text path.
        if (playlistSyncMeta.getActiveCons() == null) {
          statement.b(9);
        } else {
          statement.d(9, playlistSyncMeta.getActiveCons());
        }
        if (playlistSyncMeta.getMaxConnections() == null) {
          statement.b(10);
        } else {
          statement.d(10, playlistSyncMeta.getMaxConnections());
        }
        if (playlistSyncMeta.getCreatedAtMs() == null) {
          statement.b(11);
        } else {
          statement.d(11, playlistSyncMeta.getCreatedAtMs());
        }
        if (playlistSyncMeta.getServerUrl() == null) {
          statement.b(12);
        } else {
          statement.R(12, playlistSyncMeta.getServerUrl());
        }
        if (playlistSyncMeta.getServerProtocol() == null) {
          statement.b(13);
        } else {
          statement.R(13, playlistSyncMeta.getServerProtocol());
        }
        if (playlistSyncMeta.getTimezone() == null) {
          statement.b(14);
        } else {
          statement.R(14, playlistSyncMeta.getTimezone());
        }
        if (playlistSyncMeta.getTotalLive() == null) {
          statement.b(15);
        } else {
          statement.d(15, playlistSyncMeta.getTotalLive());
        }
        if (playlistSyncMeta.getTotalMovies() == null) {
          statement.b(16);
        } else {
          statement.d(16, playlistSyncMeta.getTotalMovies());
        }
        if (playlistSyncMeta.getTotalSeries() == null) {
          statement.b(17);
        } else {
          statement.d(17, playlistSyncMeta.getTotalSeries());
        }
        if (playlistSyncMeta.getProviderInfoSyncedAt() == null) {
          statement.b(18);
        } else {
          statement.d(18, playlistSyncMeta.getProviderInfoSyncedAt());
        }
        if (playlistSyncMeta.getNextProviderInfoFetchDue() == null) {
          statement.b(19);
        } else {
          statement.d(19, playlistSyncMeta.getNextProviderInfoFetchDue());
        }
        if (playlistSyncMeta.getIndexBuildAt() == null) {
          statement.b(20);
        } else {
          statement.d(20, playlistSyncMeta.getIndexBuildAt());
        }
        break;
      }
      case 8: {
        final VodInfoCache vodInfoCache = (VodInfoCache) entity;
        // The first thirteen columns can be null, except streamId. releaseYear, runtimeMinutes,
        // imdbRating and tmdbId all take the text path, so they are stored as strings, not
        // numbers.
        statement.d(1, vodInfoCache.getStreamId());
        if (vodInfoCache.getTitle() == null) {
          statement.b(2);
        } else {
          statement.R(2, vodInfoCache.getTitle());
        }
        if (vodInfoCache.getPlot() == null) {
          statement.b(3);
        } else {
          statement.R(3, vodInfoCache.getPlot());
        }
        if (vodInfoCache.getDirector() == null) {
          statement.b(4);
        } else {
          statement.R(4, vodInfoCache.getDirector());
        }
        if (vodInfoCache.getCast() == null) {
          statement.b(5);
        } else {
          statement.R(5, vodInfoCache.getCast());
        }
        if (vodInfoCache.getGenre() == null) {
          statement.b(6);
        } else {
          statement.R(6, vodInfoCache.getGenre());
        }
        if (vodInfoCache.getCountry() == null) {
          statement.b(7);
        } else {
          statement.R(7, vodInfoCache.getCountry());
        }
        if (vodInfoCache.getReleaseYear() == null) {
          statement.b(8);
        } else {
          statement.R(8, vodInfoCache.getReleaseYear());
        }
        if (vodInfoCache.getRuntimeMinutes() == null) {
          statement.b(9);
        } else {
          statement.R(9, vodInfoCache.getRuntimeMinutes());
        }
        if (vodInfoCache.getImdbRating() == null) {
          statement.b(10);
        } else {
          statement.R(10, vodInfoCache.getImdbRating());
        }
        if (vodInfoCache.getTmdbId() == null) {
          statement.b(11);
        } else {
          statement.R(11, vodInfoCache.getTmdbId());
        }
        if (vodInfoCache.getCoverBig() == null) {
          statement.b(12);
        } else {
          statement.R(12, vodInfoCache.getCoverBig());
        }
        if (vodInfoCache.getYoutubeTrailer() == null) {
          statement.b(13);
        } else {
          statement.R(13, vodInfoCache.getYoutubeTrailer());
        }
        // The fetch time is bound without a null check and is the last of the fourteen
        // placeholders.
        statement.d(14, vodInfoCache.getFetchedAtUtcMs());
        break;
      }
      case 9: {
        final WatchHistoryItem watchHistoryItem = (WatchHistoryItem) entity;
        // id is wrapped in nullif(?, 0) in v, so a new history item built with id 0 gets a NULL
        // key in the insert.
        statement.d(1, watchHistoryItem.getId());
        if (watchHistoryItem.getProviderToken() == null) {
          statement.b(2);
        } else {
          statement.R(2, watchHistoryItem.getProviderToken());
        }
        // channelId is bound without a null check, unlike the nearby text fields. seasonNum and
        // episodeNum below are nullable numbers, for rows that have no season or episode.
        statement.d(3, watchHistoryItem.getChannelId());
        if (watchHistoryItem.getChannelName() == null) {
          statement.b(4);
        } else {
          statement.R(4, watchHistoryItem.getChannelName());
        }
        if (watchHistoryItem.getChannelLogo() == null) {
          statement.b(5);
        } else {
          statement.R(5, watchHistoryItem.getChannelLogo());
        }
        if (watchHistoryItem.getStreamUrl() == null) {
          statement.b(6);
        } else {
          statement.R(6, watchHistoryItem.getStreamUrl());
        }
        if (watchHistoryItem.getType() == null) {
          statement.b(7);
        } else {
          statement.R(7, watchHistoryItem.getType());
        }
        if (watchHistoryItem.getVodTitle() == null) {
          statement.b(8);
        } else {
          statement.R(8, watchHistoryItem.getVodTitle());
        }
        if (watchHistoryItem.getSeasonNum() == null) {
          statement.b(9);
        } else {
          statement.d(9, watchHistoryItem.getSeasonNum());
        }
        if (watchHistoryItem.getEpisodeNum() == null) {
          statement.b(10);
        } else {
          statement.d(10, watchHistoryItem.getEpisodeNum());
        }
        statement.d(11, watchHistoryItem.getPosition());
        statement.d(12, watchHistoryItem.getDuration());
        statement.d(13, watchHistoryItem.getWatchedAt());
        if (watchHistoryItem.getAudioLang() == null) {
          statement.b(14);
        } else {
          statement.R(14, watchHistoryItem.getAudioLang());
        }
        break;
      }
      default: {
        // Reached for every tableIndex outside 0 to 9. Unlike the other cases, DownloadItem values
        // are read as fields, not through getters.
        final DownloadItem downloadItem = (DownloadItem) entity;
        // The field names differ from the column names in v: downloadId binds to `id`, mediaKind
        // to `kind` and fileExtension to `ext`. Only the index position links them, so the order
        // must stay aligned with that list.
        if (downloadItem.downloadId == null) {
          statement.b(1);
        } else {
          statement.R(1, downloadItem.downloadId);
        }
        if (downloadItem.mediaKind == null) {
          statement.b(2);
        } else {
          statement.R(2, downloadItem.mediaKind);
        }
        if (downloadItem.streamId == null) {
          statement.b(3);
        } else {
          statement.R(3, downloadItem.streamId);
        }
        if (downloadItem.title == null) {
          statement.b(4);
        } else {
          statement.R(4, downloadItem.title);
        }
        if (downloadItem.subtitle == null) {
          statement.b(5);
        } else {
          statement.R(5, downloadItem.subtitle);
        }
        // seriesId is bound as a number without a null check, while season and episode below can
        // be NULL.
        statement.d(6, downloadItem.seriesId);
        if (downloadItem.season == null) {
          statement.b(7);
        } else {
          statement.d(7, downloadItem.season);
        }
        if (downloadItem.episode == null) {
          statement.b(8);
        } else {
          statement.d(8, downloadItem.episode);
        }
        if (downloadItem.posterUrl == null) {
          statement.b(9);
        } else {
          statement.R(9, downloadItem.posterUrl);
        }
        if (downloadItem.sourceUrl == null) {
          statement.b(10);
        } else {
          statement.R(10, downloadItem.sourceUrl);
        }
        if (downloadItem.fileExtension == null) {
          statement.b(11);
        } else {
          statement.R(11, downloadItem.fileExtension);
        }
        if (downloadItem.providerToken == null) {
          statement.b(12);
        } else {
          statement.R(12, downloadItem.providerToken);
        }
        // adult is stored as 1 or 0. resumable at index 17 is bound directly through the number
        // call with no conversion here.
        statement.d(13, downloadItem.adult ? 1L : 0L);
        if (downloadItem.storage == null) {
          statement.b(14);
        } else {
          statement.R(14, downloadItem.storage);
        }
        if (downloadItem.location == null) {
          statement.b(15);
        } else {
          statement.R(15, downloadItem.location);
        }
        if (downloadItem.status == null) {
          statement.b(16);
        } else {
          statement.R(16, downloadItem.status);
        }
        // The byte counters come next, at indexes 18 and 19. error at 20 is the last nullable
        // field, followed by createdAt, completedAt and sortOrder, which are bound without checks.
        statement.d(17, downloadItem.resumable);
        statement.d(18, downloadItem.totalBytes);
        statement.d(19, downloadItem.downloadedBytes);
        if (downloadItem.error == null) {
          statement.b(20);
        } else {
          statement.R(20, downloadItem.error);
        }
        statement.d(21, downloadItem.createdAt);
        statement.d(22, downloadItem.completedAt);
        statement.d(23, downloadItem.sortOrder);
        break;
      }
    }
  }

  // Insert statement for the selected entity's table.
  @Override
  public final String v() {
    // Returns a fixed SQL string for the table selected by tableIndex. Its column list sets the
    // placeholder positions that k binds, so any edit here needs the same edit in k's matching
    // case.
    switch (tableIndex) {
      // OR REPLACE means a row that clashes on a primary or unique key is deleted and the new row
      // inserted in its place.
      case 0: return "INSERT OR REPLACE INTO `active_provider` (`id`,`token`) VALUES (?,?)";
      case 1: return "INSERT OR REPLACE INTO `categories` (`categoryId`,`categoryName`,`type`,`providerToken`,`position`) VALUES (?,?,?,?,?)";
      case 2: return "INSERT OR REPLACE INTO `channels` (`streamId`,`providerToken`,`name`,`streamIcon`,`categoryId`,`categoryName`,`streamType`,`epgChannelId`,`num`,`tvArchive`,`tvArchiveDuration`,`containerExtension`,`isFavorite`,`lastWatched`,`addedTimestamp`,`catchupDead`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // nullif(?, 0) yields NULL when the bound id equals 0 and yields the id otherwise. For
      // example, an id of 0 is inserted as NULL and an id of 42 as 42.
      case 3: return "INSERT OR REPLACE INTO `epg_programs` (`id`,`channelEpgId`,`streamId`,`title`,`description`,`startUtcMs`,`endUtcMs`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      case 4: return "INSERT OR REPLACE INTO `epg_sync_meta` (`playlistId`,`lastSyncUtcMs`,`programCount`) VALUES (?,?,?)";
      case 5: return "INSERT OR REPLACE INTO `favorites` (`providerToken`,`type`,`refId`,`displayName`,`posterUrl`,`streamUrl`,`categoryName`,`addedAt`,`lastPosMs`,`durationMs`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      // The only statement here using OR ABORT. A clash on a key aborts this insert and leaves the
      // existing playlist row unchanged.
      case 6: return "INSERT OR ABORT INTO `playlists` (`id`,`name`,`serverUrl`,`username`,`password`,`type`,`isActive`,`addedAt`,`lastUsed`,`expiryDate`,`providerDisplayName`,`backendId`,`isReseller`,`pendingUpload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 7: return "INSERT OR REPLACE INTO `playlist_sync_meta` (`playlistId`,`urlHash`,`channelsSyncedAt`,`vodSyncedAt`,`seriesSyncedAt`,`expDateMs`,`isTrial`,`statusText`,`activeCons`,`maxConnections`,`createdAtMs`,`serverUrl`,`serverProtocol`,`timezone`,`totalLive`,`totalMovies`,`totalSeries`,`providerInfoSyncedAt`,`nextProviderInfoFetchDue`,`indexBuildAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      case 8: return "INSERT OR REPLACE INTO `vod_info_cache` (`streamId`,`title`,`plot`,`director`,`cast`,`genre`,`country`,`releaseYear`,`runtimeMinutes`,`imdbRating`,`tmdbId`,`coverBig`,`youtubeTrailer`,`fetchedAtUtcMs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // Fourteen placeholders, with the first wrapped in nullif so that an id of 0 becomes NULL,
      // matching the fourteen binds in case 9.
      case 9: return "INSERT OR REPLACE INTO `watch_history` (`id`,`providerToken`,`channelId`,`channelName`,`channelLogo`,`streamUrl`,`type`,`vodTitle`,`seasonNum`,`episodeNum`,`position`,`duration`,`watchedAt`,`audioLang`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      // Twenty-three columns in the order bound by the default branch of k. The column names kind
      // and ext correspond to the DownloadItem fields mediaKind and fileExtension.
      default: return "INSERT OR REPLACE INTO `downloads` (`id`,`kind`,`streamId`,`title`,`subtitle`,`seriesId`,`season`,`episode`,`posterUrl`,`sourceUrl`,`ext`,`providerToken`,`adult`,`storage`,`location`,`status`,`resumable`,`totalBytes`,`downloadedBytes`,`error`,`createdAt`,`completedAt`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
  }
}
