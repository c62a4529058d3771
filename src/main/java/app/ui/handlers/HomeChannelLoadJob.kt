package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment

class HomeChannelLoadJob(
    private val fragment: HomeFragment,
) {
    /**
     * Returns the repository's channel count and must be called from a coroutine.
     */
    suspend operator fun invoke() = fragment.channelRepository.countChannels()
}
