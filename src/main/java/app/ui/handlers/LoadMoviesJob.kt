/*
 * Runs one load pass of the movie screen as a suspend function that takes the calling coroutine
 * scope. A loading state is shown only when the repository reports no movies. The list is then
 * loaded and stored on the fragment, grouped into categories on a background dispatcher, and
 * pushed to both sidebars before the fragment is asked to load its movies. After each suspension
 * point the pass returns if the scope is no longer active, and the finally block closes the
 * overlay only for a still-active scope.
 */
package app.ui.handlers

import android.view.View
import android.widget.Toast
import com.beltaro.tv.R
import com.beltaro.tv.ui.main.MoviesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads the movies into [MoviesFragment] and fills its category sidebars.
 */
class LoadMoviesJob(
    private val fragment: MoviesFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Show full overlay while no movies are loaded yet
        if (fragment.vodRepository.movieCount() <= 0) {
            fragment.layoutHelper?.show(fragment.getString(R.string.loading_movies))
            val b = fragment.binding
            b.statusText.text = fragment.getString(R.string.loading_movies)
            b.statusText.visibility = View.VISIBLE
            b.moviesGrid.visibility = View.GONE
        }
        try {
            // Load from the repository
            val movies = fragment.vodRepository.loadMovies(false)
            // Returning here still runs the finally block, but its isActive check then skips
            // closing the overlay.
            if (!scope.isActive) return

            // Categories (off main thread)
            fragment.layoutHelper?.updateProgress(75, fragment.getString(R.string.loading_movies))

            fragment.movies = movies

            // Category collection runs on Dispatchers.Default, and the pass resumes on the
            // caller's context before it touches the fragment and adapters.
            val categories = withContext(Dispatchers.Default) {
                VodCategoryCollector(movies).invoke()
            }
            if (!scope.isActive) return
            fragment.categories = categories

            // Update both sidebars (they share the same list instance)
            val allCats = listOf(fragment.getString(R.string.all)) + categories
            // The "All" label is put first, so categories [Drama, Comedy] become [All, Drama,
            // Comedy].
            fragment.sidebarCategoryAdapter.submitList(allCats)
            fragment.sidebarAdapter?.submitList(allCats)

            fragment.loadMovies()
        } catch (e: Exception) {
            if (scope.isActive) {
                val msg = e.message ?: ""
                // A message that contains "not configured", in any case, gets no toast but still
                // gets the failure status below.
                if (!msg.contains("not configured", ignoreCase = true)) {
                    Toast.makeText(
                        fragment.T(),
                        if (msg.isNullOrBlank()) "Failed to load movies" else msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
                val b = fragment.binding
                b.statusText.text = fragment.getString(R.string.loading_failed)
                b.statusText.visibility = View.VISIBLE
                b.moviesGrid.visibility = View.GONE
            }
        } finally {
            if (scope.isActive) {
                fragment.layoutHelper?.finishAnimation()
            }
        }
    }
}
