/*
 * Coroutine block that counts channels on the IO dispatcher, then writes a count message into the
 * settings fragment's text.
 */
package app.settings.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import com.beltaro.tv.R
import com.beltaro.tv.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelCountUpdater(private val fragment: SettingsFragment) : (CoroutineScope, Continuation<Unit>) -> Any? {
    // Launched by the Java listeners as a coroutine block (with a null completion).
    constructor(fragment: SettingsFragment, completion: Continuation<*>?) : this(fragment)

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(continuation) { run() }

    suspend fun run() {
        // Only the DAO call runs on IO; the code after withContext runs back in the caller's
        // context.
        val count = withContext(
            Dispatchers.IO,
            { fragment.channelDao.count() }
        ) as Int

        // A null binding ends run without any UI change.
        val b = fragment.binding ?: return
        // A count of 12 formats settings_channel_count with 12, while 0 or below shows
        // settings_no_channels.
        val text = if (count > 0)
            fragment.getString(R.string.settings_channel_count, count)
        else
            fragment.getString(R.string.settings_no_channels)
        b.countText.text = text
    }
}
