package app.dashboard

import com.beltaro.tv.ui.dashboard.DashboardFragment

/** Loads the channel count for the status row's fallback display. */
internal class ChannelCountLoader(
    private val fragment: DashboardFragment,
) : suspend () -> Int? {
    /**
     * Used only when the sync metadata has no positive live total.
     */
    override suspend fun invoke(): Int? = fragment.channelDao.count()
}
