/*
 * Refreshes the live channel catalog through the view model's repository and reports progress and
 * outcome in its state holders. A silent call (notify false) with a valid cache only clears
 * loading and message, then returns. Otherwise it sets loading, and refreshing when notifying, and
 * loads the catalog. A failure goes to resolveErrorState, and a success clears authState and calls
 * refreshChannels. Notifying calls also leave a short status line in errorState.
 */
package app.ui.handlers

class ChannelRefresher(
    private val notify: Boolean,
    private val viewModel: LiveTvViewModel
) {
    suspend fun refresh() {
        if (!notify && viewModel.channelRepository.isChannelCacheValid()) {
            viewModel.loadingState.value = false
            viewModel.messageState.value = null
            return
        }
        viewModel.loadingState.value = true
        if (notify) viewModel.refreshingState.value = true
        viewModel.messageState.value = null
        try {
            val result = viewModel.channelRepository.loadLiveCatalog()
            if (result.isFailure) {
                val e = result.exceptionOrNull()
                val msg = e?.message ?: "Failed to load channels"
                viewModel.messageState.value = msg
                LiveTvViewModel.resolveErrorState(viewModel, msg, e ?: Exception(msg))
                if (notify) viewModel.errorState.value = "Refresh failed: $msg"
            } else {
                viewModel.authState.value = null
                LiveTvViewModel.refreshChannels(viewModel)
                if (notify) {
                    // A null result value counts as 0. For example, 42 gives "Updated · 42
                    // channels", and 0 gives "Up to date".
                    val count = result.getOrNull() ?: 0
                    viewModel.errorState.value = if (count > 0) "Updated · $count channels" else "Up to date"
                }
            }
        } catch (e: Exception) {
            val msg = e.message ?: "Failed to load channels"
            viewModel.messageState.value = msg
            LiveTvViewModel.resolveErrorState(viewModel, msg, e)
            if (notify) viewModel.errorState.value = "Refresh failed: $msg"
        } finally {
            // The finally block runs after a success, a failed result or a thrown exception, so
            // loading and refreshing are reset on every path.
            viewModel.loadingState.value = false
            if (notify) viewModel.refreshingState.value = false
        }
    }
}
