/*
 * Loads a channel's cached archive programs between fromUtcMs and beforeUtcMs and offers them in a
 * picker dialog. invoke starts run under the caller's continuation, and ActionHandler gets the
 * same sorted list that supplied the labels.
 */
package app.ui.handlers

import android.content.Context
import android.widget.Toast
import app.playlist.AppUtils
import app.download.ActionHandler
import com.beltaro.tv.data.model.Channel
import com.beltaro.tv.ui.main.LiveTvFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

internal class CatchUpDialogLoader(
    private val fragment: LiveTvFragment,
    private val channelId: String,
    private val fromUtcMs: Long,
    private val beforeUtcMs: Long,
    private val context: Context,
    private val channel: Channel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // ChannelEpgArchiveAction launches the loader as a coroutine block.
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        // Returns COROUTINE_SUSPENDED if run suspends, or its result if it finishes at once; in
        // both cases completion is resumed when run ends.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    /** ALGORITHM: Asynchronous catch-up program list loader. */
    suspend fun run() {
        val past = try {
            fragment.epgRepository.dao.loadPrograms(channelId, fromUtcMs, beforeUtcMs)
        } catch (e: Throwable) {
            // A failed query is handled like an empty cache, so the user sees the toast rather
            // than an error.
            emptyList()
        }
        if (past.isEmpty()) {
            Toast.makeText(context, "No catch-up programs cached. Open the TV Guide first.", Toast.LENGTH_LONG).show()
            return
        }
        // Programs starting at or after beforeUtcMs are dropped. The labels and ActionHandler
        // share this sorted list, so a picked index points at the same program.
        val clean = past.filter { it.startUtcMs < beforeUtcMs }.sortedBy { it.startUtcMs }
        val fmt = SimpleDateFormat("EEE HH:mm", Locale.getDefault())
        AppUtils.showPickerDialog(context, "Catch-up: " + channel.name,
            clean.map { fmt.format(Date(it.startUtcMs)) + " — " + it.title }.toTypedArray(), -1, null, null,
            ActionHandler(clean, fragment, channel, 1))
    }
}
