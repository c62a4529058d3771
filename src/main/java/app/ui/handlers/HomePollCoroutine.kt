package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.text.NumberFormat

class HomePollCoroutine(
    private val fragment: HomeFragment,
    private val numberFormat: NumberFormat
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var count = 0
        // Poll the channel count for up to 30 seconds until channels appear
        val deadline = System.currentTimeMillis() + 30000L
        while (System.currentTimeMillis() < deadline) {
            // A failing query counts as zero, so polling continues.
            count = runCatching { fragment.channelDao.count() }.getOrDefault(0)
            if (count > 0) {
                break
            }
            delay(400L)
        }
        // Skips the UI update once cancelled.
        if (!scope.isActive) {
            return
        }
        // The count may still be zero after the timeout.
        val shown = kotlin.jvm.internal.Ref.IntRef().apply { element = count }
        // HomeChannelCountUpdater never suspends, so its body runs here on the main thread.
        withContext(Dispatchers.Main) { HomeChannelCountUpdater(fragment, shown, numberFormat, null).invokeSuspend(Unit) }
    }
}
