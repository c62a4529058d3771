/*
 * A suspend function object that returns how many playlists the fragment's playlist DAO holds; the
 * scope argument is not used.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope

@Suppress(
    "DEPRECATION",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "UNUSED_ANONYMOUS_PARAMETER",
    "KotlinConstantConditions"
)
internal class HomeLoadJob(
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Int {
override suspend fun invoke(scope: CoroutineScope): Int = fragment.playlistDao.getAll().size
}
