/*
 * Adds a reader for the provider time zone kept in preferences, and two coroutine bodies shaped as
 * (scope, continuation) functions that call CatchUpFragment with the values captured at
 * construction. Each invoke wraps its fragment call in a suspend lambda and starts it on the
 * caller's continuation, with no dispatch.
 */
package app.catchup.tasks

import app.playlist.PrefsManager
import com.beltaro.tv.data.model.CachedChannel
import com.beltaro.tv.data.model.CachedEpgProgram
import com.beltaro.tv.ui.catchup.CatchUpFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/** The provider's time zone id (server_info.timezone), stored by PlaylistInfoRepository. */
fun PrefsManager.getTimeZoneId(): String? = getPrefs().getString("provider_timezone", null)

/**
 * The coroutine CatchUpCallbacks launches for a channel click: runs selectCatchUpChannel.
 */
class SelectCatchUpChannel(
    private val fragment: CatchUpFragment,
    private val channel: CachedChannel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { fragment.selectCatchUpChannel(channel) }
        // startCoroutineUninterceptedOrReturn runs the block on the current thread; it returns
        // COROUTINE_SUSPENDED if the block suspends, and otherwise returns its result (Unit)
        // directly.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}

/**
 * The coroutine CatchUpCallbacks launches for a programme click: plays it as catch-up.
 */
class PlayProgramTask(
    private val fragment: CatchUpFragment,
    private val channel: CachedChannel,
    private val program: CachedEpgProgram,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        // Started the same way as SelectCatchUpChannel.invoke, so the fragment call begins
        // synchronously in the launching frame.
        val block: suspend () -> Unit = { fragment.playProgram(channel, program) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
