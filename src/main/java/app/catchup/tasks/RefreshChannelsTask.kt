package app.catchup.tasks

import com.beltaro.tv.ui.catchup.CatchUpFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Run channels background refresh. */
suspend fun CatchUpFragment.refreshChannelsTask() {
        try {
            // A failed prepare is ignored so metadata enrichment still runs.
            try { channelRepository.prepareRefresh() } catch (_: Throwable) { /* proceed */ }
            withContext(Dispatchers.IO) { channelRepository.enrichChannelMetadata() }
        } catch (_: Throwable) { /* refresh failures are non-fatal here */ }
}
