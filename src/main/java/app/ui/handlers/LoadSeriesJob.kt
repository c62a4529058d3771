/*
 * Runs one load pass of the series screen as a suspend function that takes the calling coroutine
 * scope. When the repository reports no series, the progress bar, overlay and status text are
 * shown and the highlight list is hidden. The series are then loaded and stored, grouped into
 * categories on a background dispatcher, and sent to both sidebars before the fragment reloads its
 * series. The pass checks isActive after each suspension point, and cleanup runs only while the
 * scope is still active.
 */
package app.ui.handlers

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.beltaro.tv.R
import com.beltaro.tv.ui.main.SeriesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads the series into [SeriesFragment] and fills its category sidebars.
 */
class LoadSeriesJob(
    private val fragment: SeriesFragment,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Show full overlay while no series are loaded yet
        if (fragment.vodRepository.seriesCount() <= 0) {
            val b = fragment.binding
            (b.selectionView as ProgressBar).visibility = View.VISIBLE
            fragment.loadingOverlay?.show(fragment.getString(R.string.loading_series))
            b.statusText.text = fragment.getString(R.string.loading_series)
            b.statusText.visibility = View.VISIBLE
            (b.highlightView as RecyclerView).visibility = View.GONE
        }
        try {
            // Load from the repository
            val series = fragment.vodRepository.loadSeries(false)
            if (!scope.isActive) return

            // Categories (off main thread)
            fragment.loadingOverlay?.updateProgress(
                100,
                fragment.getString(R.string.loading_series)
            )

            fragment.seriesList = series

            // The pass resumes on the caller's context after this block, before it touches the
            // fragment and adapters.
            val categories = withContext(Dispatchers.Default) {
                SeriesCategoryCollector(series).invoke()
            }
            if (!scope.isActive) return

            fragment.categoryList = categories
            // The "All" label leads the list, so categories [Drama, Crime] become [All, Drama,
            // Crime] in both adapters.
            val allCats = listOf(fragment.getString(R.string.all)) + categories
            fragment.sidebarCategoryAdapter.submitList(allCats)
            fragment.categoryAdapter?.submitList(allCats)
            fragment.reloadSeries()
        } catch (e: Exception) {
            if (scope.isActive) {
                val msg = e.message ?: ""
                // A message that contains "not configured", in any case, gets no toast, and a
                // blank message falls back to the default text.
                if (!msg.contains("not configured", ignoreCase = true)) {
                    Toast.makeText(
                        fragment.T(),
                        if (msg.isNullOrBlank()) "Failed to load series" else msg,
                        Toast.LENGTH_LONG
                    ).show()
                }
                val b = fragment.binding
                b.statusText.text = fragment.getString(R.string.loading_series_failed)
                b.statusText.visibility = View.VISIBLE
            }
        } finally {
            // The progress bar shown at the start is hidden here after both success and failure,
            // as long as the scope is active.
            if (scope.isActive) {
                (fragment.binding.selectionView as ProgressBar).visibility = View.GONE
                fragment.loadingOverlay?.finishAnimation()
            }
        }
    }
}
