package app.adapter

import com.beltaro.tv.ui.library.WatchLibraryFragment

/**
 * 加载 VOD 标题并写入缓存；查询失败或无记录时使用 "Movie #id"。
 * 仅当标题视图仍绑定同一 id 时才更新文本。
 */
internal suspend fun WatchLibraryFragment.resolveTitleAsync(vodId: Int, holder: WatchHistoryViewHolder) {
    val title = runCatching { vodInfoDao.getById(vodId)?.title }.getOrNull()
    titles[vodId] = title ?: "Movie #$vodId"
    // The holder may have been rebound to another item while the lookup ran.
    if (holder.binding.title.tag == vodId) {
        holder.binding.title.text = titles[vodId]
    }
}
