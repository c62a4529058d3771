/*
 * Returns the fragment repository's channel count, usable directly or as a suspend function whose
 * coroutine scope is ignored.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope

class HomeChannelLoadJob(
    private val fragment: HomeFragment,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = invoke()

    suspend operator fun invoke() = fragment.channelRepository.countChannels()
}
