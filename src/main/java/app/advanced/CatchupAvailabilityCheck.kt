/*
 * Re-reads the channel on the IO dispatcher, then starts catch-up playback only when that row
 * reports a positive archive value and a zero dead flag; otherwise it shows a short error toast.
 */
package app.advanced

import android.widget.Toast
import com.beltaro.tv.R
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.data.model.CachedEpgProgram
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AdvancedGuideFragment.checkCatchupAvailability(
    channel: CachedChannel,
    program: CachedEpgProgram,
) {
    val fresh = withContext(Dispatchers.IO) {
        fetchChannelByStreamId(this@checkCatchupAvailability, channel)
    }
    if (!isAdded) return
    // Elvis binds tighter than >, so a null row gives 0 > 0 and fails.
    val hasArchive = fresh?.tvArchive ?: 0 > 0 && fresh?.catchupDead == 0
    if (!hasArchive) {
        Toast.makeText(requireContext(), R.string.vod_error, Toast.LENGTH_SHORT).show()
        return
    }
    startCatchupPlayback(
        requireContext(),
        prefsManager,
        fresh ?: channel,
        program,
    )
}
