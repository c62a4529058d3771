package app.playlist

import app.data.query2.ItemSlotHolder
import app.repository.ChannelRepository
import com.beltaro.tv.data.model.CachedCategory
import kotlinx.coroutines.flow.first

object ChannelFilter {
    @Volatile
    @JvmField
    var adultCategoryIds: Set<String> = emptySet()

    @JvmStatic
    fun isAdultCategory(categoryId: String?, categoryName: String?): Boolean {
        val byId = categoryId != null && adultCategoryIds.contains(categoryId)
        // A category counts as adult when its id is in the cached set or when its name itself
        // matches, so a channel is still caught before the cached set has been filled.
        return byId || ParentalPinGuard.isAdultContent(categoryName)
    }

    /** Locked categories are left out of the catalogue's "all" tab while the guard is locked. */
    @JvmStatic
    fun hideLockedCategories(): Boolean = !ParentalPinGuard.unlocked

    /** The search screen's test: adult categories are hidden while locked. */
    @JvmStatic
    fun isLocked(): Boolean = !ParentalPinGuard.unlocked

    /**
     * Whether the parental lock is in force: the channel lists, guide, catch-up and PIN prompts all
     * hide adult categories or ask for the PIN when this is true.
     */
    @JvmStatic
    fun isLockOn(): Boolean = !ParentalPinGuard.unlocked

    @JvmStatic
    fun updateAdultCategories(categories: List<CachedCategory>) {
        val adult = categories.filter { ParentalPinGuard.isAdultContent(it.categoryName) }
            .map { it.categoryId }
            .toSet()
        // The whole set is swapped in one volatile write, so readers see either the old set or the
        // new one, never a partial one.
        adultCategoryIds = adult
    }

    suspend fun isChannelLocked(
        repository: ChannelRepository,
        channelLookup: ItemSlotHolder,
        channelId: Int?
    ): Boolean {
        if (channelId == null) return false
        // Once the PIN unlocked the guard no channel needs it, and no category or channel lookup
        // runs.
        if (!isLockOn()) return false
        loadAdultCategories(repository)
        // A failed lookup or a missing channel counts as not locked.
        val channel = runCatching { (channelLookup as app.data.query2.ChannelDao).getById(channelId) }.getOrNull() ?: return false
        return isAdultCategory(channel.categoryId, channel.categoryName)
    }

    // Categories are always taken from the live stream type; failures are ignored.
    suspend fun loadAdultCategories(repository: ChannelRepository) {
        runCatching {
            val categories = repository.categoryDao.getCategories("live").first()
            updateAdultCategories(categories)
        }
    }

}
