/*
 * Checks catch-up support from the stored channel row, using the same test as checkCatchUpEnabled.
 */
package app.catchup.tasks

import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.catchup.CatchUpFragment

/** Run check catch up available. */
suspend fun CatchUpFragment.checkCatchUpAvailable(channel: CachedChannel): Boolean {
        val row = channelDao.loadChannel(channel.streamId)
        // A null row yields false, because tvArchive falls back to 0.
        val enabled = (row?.tvArchive ?: 0) > 0 && row != null && row.catchupDead == 0
        return enabled
}
