/*
 * Looks up the stored channel by its stream id and turns any thrown failure into null.
 */
package app.advanced

import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment

internal suspend fun fetchChannelByStreamId(
    fragment: AdvancedGuideFragment,
    channel: CachedChannel,
): CachedChannel? = runCatching {
    fragment.channelDao
        .loadChannel(channel.streamId)
}.getOrNull()
