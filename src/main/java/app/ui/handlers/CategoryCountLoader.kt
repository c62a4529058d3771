package app.ui.handlers

import androidx.room.util.performSuspending
import app.data.query.ProviderDbQuery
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
        val totalCount = viewModel.channelDao.countAll()
        // Keeps source order. "all" gets the total; every other category runs its own count query.
        return sourceCategories.map { cat ->
            if (cat.id == "all") cat.copy(count = totalCount)
            else cat.copy(
                count = (performSuspending(viewModel.channelDao.db, true, false, ProviderDbQuery(cat.id, 5)) as Number).toInt()
            )
        }
    }
}
