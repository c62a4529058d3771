/*
 * Builds the movie list on the Default dispatcher, then fills the grid, empty message and count
 * label of MoviesFragment on the calling scope.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.MoviesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class MoviesLoader(
    private val fragment: MoviesFragment,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** Launched as the fragment's coroutine block (new MoviesLoader(fragment, null)). */
    override suspend fun invoke(scope: CoroutineScope) = scope.load()

    suspend fun CoroutineScope.load() {
        val movies = withContext(Dispatchers.Default) {
            MovieListLoader(fragment, null).invokeSuspend(Unit) as List<*>
        }

        // If the scope was cancelled during the build, every view update is skipped.
        if (!isActive) return

        fragment.filteredMovies = movies
        fragment.columnCount = 0
        // filteredMovies keeps the whole list but the adapter gets at most 150; the count label
        // still reports the full size, so 400 movies shows 150 cells and "400 movies".
        fragment.movieAdapter.submitList(
            movies.take(150)
        )

        if (movies.isEmpty()) {
            // No query, no searchText and no stored movie count select one message; otherwise the
            // other string is shown.
            val bodyRes = if (fragment.searchQuery.isBlank() && fragment.searchText == null &&
                fragment.prefsManager.getMovieCount() <= 0
            ) {
                2132083160
            } else {
                2132083162
            }
            fragment.binding!!.emptyText.setText(fragment.getString(bodyRes))
            // 0 is View.VISIBLE and 8 is View.GONE, so only one of message and grid shows.
            fragment.binding!!.emptyText.setVisibility(0)
            fragment.binding!!.movieGrid.setVisibility(8)
        } else {
            fragment.binding!!.emptyText.setVisibility(8)
            fragment.binding!!.movieGrid.setVisibility(0)
        }

        // An empty list clears the count label.
        fragment.binding!!.countText.setText(
            if (movies.isEmpty()) "" else "${movies.size} movies"
        )
    }
}
