package epg

import android.widget.Toast
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.ui.epg.EpgFragment
import java.text.DateFormat
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that FragmentAction starts for a channel of the EPG tab that has an EPG id: reads the
 * channel's current and next programme from the guide tables and shows them in a short toast.
 */
class ChannelEpgLoader(
    private val fragment: EpgFragment,
    private val epgChannelId: String,
    private val channel: CachedChannel,
    continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    suspend fun load() {
        val (now, next) = fragment.epgRepository.loadProgramsForChannels(arrayListOf(epgChannelId), System.currentTimeMillis())
        // The fragment may have left its activity while the tables were read.
        val context = fragment.context ?: return
        val time = DateFormat.getTimeInstance(DateFormat.SHORT)
        val lines = listOfNotNull(now[epgChannelId], next[epgChannelId]).map { program ->
            time.format(Date(program.startUtcMs)) + " " + program.title
        }
        val text = if (lines.isEmpty()) fragment.getString(2132083156) else channel.name + "\n" + lines.joinToString("\n")
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }
}
