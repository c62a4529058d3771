/*
 * Resolves a row's VOD title: the loader class turns the suspend lookup into a launchable
 * coroutine block, and the lookup fills rowCache before it updates the row.
 */
package app.adapter

import android.widget.TextView
import com.beltaro.tv.ui.library.WatchLibraryFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * 加载 VOD 标题并写入缓存；查询失败或无记录时使用 "Movie #id"。
 * 仅当标题视图仍绑定同一 id 时才更新文本。
 */
internal suspend fun WatchLibraryFragment.resolveTitleAsync(vodId: Int, holder: WatchHistoryViewHolder) {
    // Errors count as no title, so the fallback is used.
    val title = runCatching { transportRegistry.getVodInfoCache(vodId)?.title }.getOrNull()
    rowCache[vodId] = title ?: "Movie #$vodId"
    // A recycled holder may now show another id, and the tag check keeps stale titles off it.
    if ((holder.binding.titleView as TextView).tag == vodId) {
        (holder.binding.titleView as TextView).text = rowCache[vodId] as String?
    }
}

/** MediaListAdapter launches the title lookup of a watch history row as a coroutine block. */
internal class VodTitleLoader(
    private val fragment: WatchLibraryFragment,
    private val vodId: Int,
    private val holder: WatchHistoryViewHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { fragment.resolveTitleAsync(vodId, holder) }
        // Runs the block in the caller's continuation and returns COROUTINE_SUSPENDED if it
        // suspends.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
