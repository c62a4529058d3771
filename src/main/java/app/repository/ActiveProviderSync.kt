/*
 * Writes the resolved cache scope into the active-provider row with id 0, and only when refresh is
 * set also reads database stats.
 */
package app.repository

import com.beltaro.tv.data.model.ActiveProvider
import kotlinx.coroutines.CoroutineScope

internal class ActiveProviderSync(
    private val refresh: Boolean,
    private val repository: ChannelRepository,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A failure here is swallowed, so the stats read still runs.
        runCatching {
            val dao = repository.playlistDao
            val token = repository.resolveCacheScope()
            dao.setActiveProvider(ActiveProvider(id = 0, token = token))
        }
        if (!refresh) return
        runCatching {
            repository.channelDao.readDbStats()
        }
    }
}
