package app.advanced

import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment
import kotlinx.coroutines.flow.first

/** Reads the current channel list from the channel DAO once. */
internal suspend fun AdvancedGuideFragment.loadChannelList(): List<CachedChannel> =
    channelDao.observeChannels().first() as List<CachedChannel>
