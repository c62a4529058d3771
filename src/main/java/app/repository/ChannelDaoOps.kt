package app.repository

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.data.query2.CategoryDao
import app.data.query2.ChannelDao
import app.data.query2.ItemSlotHolder
import app.data.query2.PlaylistDao
import app.db.DbUtil
import app.playlist.LiveStreamLoadBlock
import com.beltaro.tv.data.model.ActiveProvider
import com.beltaro.tv.data.model.CachedCategory
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.data.model.XtreamLiveStream

/*
 * The names the live-catalog sync pieces (HomeListShowJob, LiveRefreshTask, ActiveProviderSync,
 * CatchUpEnricher, ProviderSyncCoroutine, StoreUpdateContinuation) use for the channel, category
 * and active-provider DAO operations.
 */

/** The database behind the channels DAO (AppDatabase_Impl builds it as an ItemSlotHolder). */
private val ChannelDao.database: RoomDatabase
    get() = (this as ItemSlotHolder).first as RoomDatabase

internal suspend fun ChannelDao.deleteAllChannels() = deleteAll()

internal suspend fun ChannelDao.prepareForInsert() = prepareLiveImport()

internal suspend fun ChannelDao.finalizeInsert() = finishLiveImport()

/** Writes one chunk of panel streams as channel rows of the active provider, in the panel's order. */
internal suspend fun ChannelDao.insertChannels(streams: List<XtreamLiveStream>) {
    val token = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT token FROM active_provider WHERE id = 0").use { if (it.step()) it.getText(0) else "" }
    }
    insertAll(
        streams.map { stream ->
            CachedChannel(
                streamId = stream.streamId,
                providerToken = token,
                name = stream.name,
                streamIcon = stream.streamIcon,
                categoryId = stream.categoryId,
                categoryName = null,
                streamType = stream.streamType ?: "live",
                epgChannelId = stream.epgChannelId,
                num = stream.num,
                tvArchive = stream.tvArchive,
                tvArchiveDuration = stream.tvArchiveDuration,
                containerExtension = null,
            )
        }
    )
}

/** Archive stats of the active provider: how many channels have catch-up (LiveStreamLoadBlock mode 22). */
internal suspend fun ChannelDao.readDbStats(): Int =
    DbUtil.performSuspending(LiveStreamLoadBlock(22), database, true, false)

/** Clears every catch-up flag of the active provider (mode 12). */
internal suspend fun ChannelDao.resetCatchUp() {
    DbUtil.performSuspending<Any?>(LiveStreamLoadBlock(12), database, false, true)
}

/** Flags the given channels of the active provider as having an archive of [days] days. */
internal suspend fun ChannelDao.flagCatchUpExact(days: Int, streamIds: List<Int>) {
    if (streamIds.isEmpty()) return
    val sql = StringBuilder("UPDATE channels SET tvArchive = 1, tvArchiveDuration = ? WHERE streamId IN (")
    DbUtil.appendPlaceholders(streamIds.size, sql)
    sql.append(") AND providerToken = (SELECT token FROM active_provider WHERE id = 0)")
    performSuspending(database, false, true) { connection ->
        connection.prepare(sql.toString()).use { statement ->
            statement.bindLong(1, days.toLong())
            streamIds.forEachIndexed { i, id -> statement.bindLong(i + 2, id.toLong()) }
            statement.step()
        }
    }
}

/** Runs one write of the channel queries (LiveStreamLoadBlock mode [index]). */
internal suspend fun ChannelDao.runQuery(index: Int) {
    DbUtil.performSuspending<Any?>(LiveStreamLoadBlock(index), database, false, true)
}

internal suspend fun ChannelDao.updateSlot(slotIndex: Int) = runQuery(slotIndex)

internal suspend fun PlaylistDao.setActiveProvider(provider: ActiveProvider) = insertActiveProvider(provider)

/** Deletes the active provider's categories of [type]. */
internal suspend fun CategoryDao.deleteByType(type: String) {
    performSuspending(db, false, true) { connection ->
        connection.prepare(
            "DELETE FROM categories WHERE type = ? AND providerToken = (SELECT token FROM active_provider WHERE id = 0)"
        ).use { statement ->
            statement.bindText(1, type)
            statement.step()
        }
    }
}

internal suspend fun CategoryDao.insertAll(categories: List<CachedCategory>) {
    performSuspending(db, false, true) { connection ->
        connection.prepare(
            "INSERT OR REPLACE INTO `categories` (`categoryId`,`categoryName`,`type`,`providerToken`,`position`) VALUES (?,?,?,?,?)"
        ).use { statement ->
            for (category in categories) {
                statement.bindText(1, category.categoryId)
                statement.bindText(2, category.categoryName)
                statement.bindText(3, category.type)
                statement.bindText(4, category.providerToken)
                statement.bindLong(5, category.position.toLong())
                statement.step()
                statement.reset()
            }
        }
    }
}

/** ProviderCapabilities with the given fields replaced (the Java class has no copy of its own). */
internal fun app.playlist.ProviderCapabilities.copy(
    hasEpg: Boolean = this.hasEpg,
    hasCatchUp: Boolean = this.hasCatchUp,
    catchUpDays: Int = this.catchUpDays,
    hasFeature: Boolean = this.hasFeature,
    hasSeries: Boolean = this.hasSeries,
) = app.playlist.ProviderCapabilities(hasEpg, hasCatchUp, catchUpDays, hasFeature, hasSeries)
