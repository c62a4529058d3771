/*
 * Loads the live-channel row for the home screen. It takes a single snapshot of a Room flow over
 * the channels and active_provider tables, drops adult categories when the lock is on, and falls
 * back to a slice of the full channel list if nothing is left.
 */
package app.advanced

import androidx.room.coroutines.createFlow
import app.playlist.ChannelFilter
import app.playlist.LiveStreamLoadBlock
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlinx.coroutines.flow.first

/**
 * Corrutina que carga los canales en vivo para el home.
 */
class ChannelSectionLoader(
    private val fragment: AdvancedHomeFragment,
) {
    suspend fun load(): List<CachedChannel> {
        val dao = fragment.channelDao
        val flow = createFlow(
            dao.first as androidx.room.RoomDatabase,
            false,
            arrayOf("channels", "active_provider"),
            LiveStreamLoadBlock(20),
        )
        // Only the first emission is read, so later table changes are not seen by this call.
        var channels = flow.first() as List<CachedChannel>
        // Filtering happens only when ChannelFilter.isLockOn() is true, in both paths.
        if (ChannelFilter.isLockOn()) {
            channels = channels.filter {
                // A null categoryName is checked as an empty string.
                !ChannelFilter.isAdultCategory(it.categoryId, it.categoryName ?: "")
            }
        }
        if (channels.isNotEmpty()) {
            return channels
        }

        // Respaldo: se toman canales de la lista completa
        val allChannels = dao.observeChannels().first() as List<CachedChannel>
        // The fallback takes five pages before filtering, so filtering can still leave a full
        // page. For example, a page size of 10 takes 50 channels, filters them, and returns at
        // most 10, which may still be short or empty.
        var fallback = allChannels.take(fragment.getPageSize() * 5)
        if (ChannelFilter.isLockOn()) {
            fallback = fallback.filter {
                !ChannelFilter.isAdultCategory(it.categoryId, it.categoryName ?: "")
            }
        }
        return fallback.take(fragment.getPageSize())
    }
}
