/*
 * Loads series from the home fragment's VOD repository and shows them through HomeListShowTask on
 * the main dispatcher. Any exception instead runs HomeErrorShowJob with 2 as its second argument.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.text.NumberFormat

class HomeListReloadJob(
    private val homeFragment: HomeFragment,
    private val numberFormat: NumberFormat
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val seriesList = homeFragment.vodRepository.loadSeries(false)
            // A cancelled scope drops the loaded series without touching the fragment.
            if (scope.isActive) {
                withContext(
                    Dispatchers.Main, HomeListShowTask(
                        homeFragment = homeFragment,
                        numberFormat = numberFormat,
                        series = seriesList
                    )
                )
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main, HomeErrorShowJob(homeFragment, 2))
        }
    }
}
