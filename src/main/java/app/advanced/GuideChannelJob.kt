package app.advanced

import android.widget.TextView
import androidx.core.view.isVisible
import app.playlist.ChannelFilter
import app.playlist.ParentalPinGuard
import com.beltaro.tv.R
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads the channel list from the channel DAO, keeps the requested category, drops locked
 * categories while parental control is on, and shows at most 600 channels in the guide.
 */
internal suspend fun AdvancedGuideFragment.loadGuideChannels(categoryId: String) {
    // A failed load shows an empty guide.
    val loaded = runCatching {
        withContext(Dispatchers.IO) { loadChannelList() }
    }.getOrElse { emptyList() }
    // A coroutine cancelled during the load leaves channels unchanged.
    if (!currentCoroutineContext().isActive) return
    // Refreshed first so the isEnabled and isLocked checks below use current settings.
    ChannelFilter.loadAdultCategories(channelRepository)
    // A blank categoryId keeps every channel.
    val channels = if (categoryId.isNotBlank()) loaded.filter { it.categoryId == categoryId } else loaded
    val visible = if (!ParentalPinGuard.unlocked) channels.filterNot { ParentalPinGuard.isLocked(it.categoryId, it.categoryName) } else channels
    // The cap applies after filtering, so locked channels never use up the 600 slots.
    this.channels = visible.take(600)
    val binding = binding ?: return
    guideAdapter.notifyDataSetChanged()
    val highlight = binding.groupListView as TextView
    highlight.isVisible = this.channels.isEmpty()
    if (this.channels.isEmpty()) {
        highlight.text = getString(R.string.advanced_empty_slide)
    } else {
        binding.channelRecyclerView.post { binding.channelRecyclerView.focusFirstTile() }
    }
}
