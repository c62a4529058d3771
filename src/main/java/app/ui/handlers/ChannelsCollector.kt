/*
 * For each list the channel flow emits, runs ChannelListFilter on Dispatchers.Default with this
 * job's query, category, favorites flag and sort, then stores the result in visibleChannelsState.
 */
package app.ui.handlers

import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.data.model.Category
import com.beltaro.tv.data.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ChannelsCollector(
    private val viewModel: LiveTvViewModel,
    private val query: String,
    private val category: Category?,
    private val favoritesOnly: Boolean,
    private val sort: SortOrder,
) : FlowCollector<List<CachedChannel>> {
    override suspend fun emit(channels: List<CachedChannel>) {
        val filtered = withContext(Dispatchers.Default) {
            (ChannelListFilter(channels, query, category, favoritesOnly, viewModel, sort, null) as suspend CoroutineScope.() -> List<Channel>)(this)
        }
        // This runs after withContext returns, so the state is set from the collector's own
        // context, not from the Default pool.
        viewModel.visibleChannelsState.value = filtered
    }
}
