/*
 * Checks a channel's stored row for catch-up support.
 */
package app.catchup.tasks

import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.catchup.CatchUpFragment

/** Run check catch up enabled. */
suspend fun CatchUpFragment.checkCatchUpEnabled(channel: CachedChannel): Boolean {
        val row = channelDao.loadChannel(channel.streamId)
        // A missing row gives false; otherwise tvArchive must be above 0 and catchupDead must be
        // 0.
        return (row?.tvArchive ?: 0) > 0 && row != null && row.catchupDead == 0
}
