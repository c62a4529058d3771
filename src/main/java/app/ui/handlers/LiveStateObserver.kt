/*
 * Collects the category DAO's flow of "live" categories and passes each emission to a
 * CategoryUpdater. The call suspends for as long as the flow keeps emitting.
 */
package app.ui.handlers

import app.repository.CategoryUpdater
import kotlinx.coroutines.CoroutineScope

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "UNUSED_ANONYMOUS_PARAMETER",
    "KotlinConstantConditions"
)
internal class LiveStateObserver(
    private val repository: LiveTvViewModel
) {
suspend operator fun CoroutineScope.invoke() {
        repository.channelRepository.getCategoryDao().observeByType("live").collect(CategoryUpdater(6, repository))
    }
}
