/*
 * Checks the channel's stored row off the main thread, then selects the channel and loads its
 * guide.
 */
package app.catchup.tasks

import android.widget.Toast
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.catchup.CatchUpFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Run select channel. */
suspend fun CatchUpFragment.selectCatchUpChannel(channel: CachedChannel) {
        val ok = withContext(Dispatchers.IO) { checkCatchUpAvailable(channel) }
        // When the check fails, only a toast is shown and the previous selection is kept.
        if (!ok) {
            Toast.makeText(requireContext(), "Catch-up isn't available for this channel.", Toast.LENGTH_SHORT).show()
            return
        }
        selectedChannel = channel
        channelAdapter.setSelectedStreamId(channel.streamId)
        loadEpg()
}
