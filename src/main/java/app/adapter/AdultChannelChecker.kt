/*
 * Asks the channel filter whether the item's channel is locked, then hands that flag to the PIN
 * prompt.
 */
package app.adapter

import app.playlist.ChannelFilter
import app.playlist.ParentalPinGuard
import com.beltaro.tv.data.model.WatchHistoryItem
import com.beltaro.tv.ui.library.WatchLibraryFragment

/**
 * 查询条目所属频道是否为成人频道；Fragment 仍附着时交由家长锁决定是否播放。
 */
internal suspend fun WatchLibraryFragment.checkAdultChannel(item: WatchHistoryItem) {
    val isAdult = ChannelFilter.isChannelLocked(channelRepository, slotHolder, item.channelId)
    // The lookup suspends, and requireContext would throw if the fragment detached meanwhile.
    if (!isAdded) return
    ParentalPinGuard.showPinPrompt(requireContext(), prefs, isAdult, {}, { openPlayer(item) })
}
