/*
 * Builds the series list on the Default dispatcher, then fills the list, empty message and count
 * label of SeriesFragment on the calling scope.
 */
package app.ui.handlers

import androidx.recyclerview.widget.RecyclerView
import com.beltaro.tv.ui.main.SeriesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class SeriesLoader(
    private val fragment: SeriesFragment,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** Launched as the fragment's coroutine block (new SeriesLoader(fragment, null)). */
    override suspend fun invoke(scope: CoroutineScope) = scope.load()

    suspend fun CoroutineScope.load() {
        val series = withContext(Dispatchers.Default) {
            SeriesFilterCoroutine(fragment, null).invokeSuspend(Unit) as List<*>
        }

        // If the scope was cancelled during the build, every view update is skipped.
        if (!isActive) return

        fragment.genreList = series
        fragment.selectedPosition = 0
        // genreList keeps the whole list and selectedPosition resets to 0, but the adapter gets at
        // most 150 items; 400 series shows 150 rows and "400 series".
        fragment.seriesAdapter.submitList(
            series.take(150)
        )

        if (series.isEmpty()) {
            // No query, no selected category and no stored series count select one message;
            // otherwise the other string is shown.
            val bodyRes = if (fragment.searchQuery.isBlank() && fragment.selectedCategory == null &&
                fragment.prefsManager.getSeriesCount() <= 0
            ) {
                2132083163
            } else {
                2132083162
            }
            fragment.binding!!.nameText.setText(fragment.getString(bodyRes))
            // nameText serves as the empty message here and highlightView as the list; 0 is
            // View.VISIBLE and 8 is View.GONE.
            fragment.binding!!.nameText.setVisibility(0)
            (fragment.binding!!.highlightView as RecyclerView).setVisibility(8)
        } else {
            fragment.binding!!.nameText.setVisibility(8)
            (fragment.binding!!.highlightView as RecyclerView).setVisibility(0)
        }

        // An empty list clears the count label.
        fragment.binding!!.numberText.setText(
            if (series.isEmpty()) "" else "${series.size} series"
        )
    }
}
