package app.ui.handlers

import com.beltaro.tv.data.model.Category
import kotlinx.coroutines.CoroutineScope

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "UNUSED_ANONYMOUS_PARAMETER",
    "KotlinConstantConditions"
)
internal class CategoryCountLoader(
    private val viewModel: LiveTvViewModel,
    private val sourceCategories: List<Category>
) {
suspend operator fun CoroutineScope.invoke(): List<Category> {
        val totalCount = viewModel.channelDao.count()
        // Per-category counts, grouped from the stored channels.
        val perCategory = viewModel.channelDao.loadFromDb().groupingBy { it.categoryId }.eachCount()
        // Keeps source order. "all" gets the total; every other category its own group's count.
        return sourceCategories.map { cat ->
            if (cat.id == "all") cat.copy(channelCount = totalCount)
            else cat.copy(channelCount = perCategory[cat.id] ?: 0)
        }
    }
}
