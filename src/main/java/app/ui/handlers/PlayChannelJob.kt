/*
 * Writes the channel's stream id through setChannelFavorite with null name and logo, then restarts
 * the view model's list query.
 */
package app.ui.handlers

import com.beltaro.tv.data.model.Channel

class PlayChannelJob(
    private val viewModel: LiveTvViewModel,
    private val channel: Channel,
) {
    suspend operator fun invoke() {
        viewModel.channelRepository.setChannelFavorite(
            channel.streamId,
            null,
            null,
        )
        viewModel.restartSyncJob()
    }
}
