/*
 * Checks whether the stream's channel is parentally locked, then, if the fragment is still
 * attached, passes that result to the PIN prompt with a dispatcher that wraps the playback
 * callback.
 */
package app.advanced

import app.dispatch.TaskDispatcher
import app.playlist.ChannelFilter
import app.playlist.ParentalPinGuard
import app.playlist.SingletonFactory
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

internal suspend fun AdvancedHomeFragment.loadChannelCatchupState(
    streamId: Int,
    startPlayback: () -> Unit,
) {
    val locked = ChannelFilter.isChannelLocked(
        channelRepository,
        channelDao,
        streamId,
    )
    // The lock check can suspend, and requireContext would throw once the fragment is detached.
    if (!isAdded) return
    // The prompt receives the locked result and runs startPlayback through the dispatcher.
    ParentalPinGuard.showPinPrompt(
        requireContext(),
        getPrefsManager(),
        locked,
        SingletonFactory(1),
        TaskDispatcher(4, startPlayback),
    )
}
