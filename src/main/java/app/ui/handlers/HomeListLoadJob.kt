/*
 * Loads movies from the home fragment's VOD repository off the caller's context. It hands the list
 * to HomeListShowJob on the main dispatcher, or runs HomeErrorShowJob there if loading throws.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.text.NumberFormat

class HomeListLoadJob(
    private val homeFragment: HomeFragment,
    private val numberFormat: NumberFormat
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val moviesList = homeFragment.vodRepository.loadMovies(false)
            // If the scope was cancelled while loading, the list is dropped and nothing is shown.
            if (scope.isActive) {
                withContext(
                    Dispatchers.Main, HomeListShowJob(
                        homeFragment = homeFragment,
                        numberFormat = numberFormat,
                        movies = moviesList
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception from loading or showing ends here.
            withContext(Dispatchers.Main, HomeErrorShowJob(homeFragment))
        }
    }
}
