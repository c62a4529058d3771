package app.util

import app.data.query2.ItemSlotHolder
import app.playlist.ChannelFilter
import app.repository.ChannelRepository

/** The adult-content checks of the favourites list, on ChannelFilter's category set. */
object AdultContentFilter {
    /** True when the live channel's category is an adult one (ChannelFilter.isChannelLocked). */
    @JvmStatic
    suspend fun isAdultContentSuspend(repository: ChannelRepository, channelLookup: ItemSlotHolder, channelId: Int?): Boolean =
        ChannelFilter.isChannelLocked(repository, channelLookup, channelId)

    @JvmStatic
    fun isLockOn(): Boolean = ChannelFilter.isLockOn()
}
