/*
 * Builds the live TV category list from the channel DAO: an "all" entry with the total channel
 * count, a favorites entry only when favorites exist, then one entry per category with its own
 * channel count. Category ids and names come from the cached categories when any were passed in,
 * and otherwise from the stored channels. Names are tidied by stripping a trailing quality tag and
 * collapsing whitespace.
 */
package app.ui.handlers

import com.beltaro.tv.data.model.CachedCategory
import com.beltaro.tv.data.model.Category
import kotlinx.coroutines.CoroutineScope

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "UNUSED_ANONYMOUS_PARAMETER",
    "KotlinConstantConditions"
)
internal class CategoryListLoader(
    private val viewModel: LiveTvViewModel,
    private val cachedCategories: List<CachedCategory>
) {
suspend operator fun CoroutineScope.invoke(): List<Category> {
        val liveCount = viewModel.channelDao.count()
        // If reading favorites fails, the count is treated as zero, so the favorites entry is left
        // out and the load goes on.
        val favCount = try {
            viewModel.channelDao.getFavoriteStreamIds().size
        } catch (_: Throwable) {
            0
        }
        // Per-category channel counts from one grouped query.
        val stored = viewModel.channelDao.loadFromDb()
        val countMap = stored.groupingBy { it.categoryId }.eachCount()
        val categories = mutableListOf(Category(id = "all", name = "All", channelCount = liveCount))
        if (favCount > 0) categories.add(Category(id = "fav", name = "\u2605 Favorites", channelCount = favCount))
        val categoryPairs = if (cachedCategories.isNotEmpty()) {
            cachedCategories.map { it.categoryId to it.categoryName }
        } else {
            // The categories of the stored channels, in the order they first appear.
            stored.filter { it.categoryId != null }.distinctBy { it.categoryId }
                .map { it.categoryId!! to (it.categoryName ?: "") }
        }
        categoryPairs.forEach { (id, rawName) ->
            val cleanName = rawName
                .replace(Regex("\\s*(HD/RAW|HD/4K|HD\\s*4K|HD\\s*RAW)\\s*$", RegexOption.IGNORE_CASE), "")
                .replace(Regex("\\s+"), " ")
                .trim()
            // Categories with no stored channels get 0. For example, "Sports  HD/4K" becomes
            // "Sports".
            categories.add(Category(id = id, name = cleanName, channelCount = countMap[id] ?: 0))
        }
        return categories
    }
}
