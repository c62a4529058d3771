package app.catchup.tasks

import app.playlist.ChannelFilter
import com.beltaro.tv.ui.catchup.CatchUpFragment
import kotlinx.coroutines.flow.collectLatest

/** Run observe active provider. */
suspend fun CatchUpFragment.observeActiveProvider() {
        // Loaded once, before collecting; later table changes don't reload it here.
        ChannelFilter.loadAdultCategories(channelRepository)
        // Re-emits whenever the "channels" or "active_provider" tables change.
        channelDao.observeCatchUpChannels().collectLatest(channelListUpdater())
}
