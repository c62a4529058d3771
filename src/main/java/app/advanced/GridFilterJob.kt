package app.advanced

import androidx.core.view.isVisible
import app.playlist.AdultGenres
import app.playlist.AppUtils
import app.playlist.ParentalPinGuard
import com.beltaro.tv.R
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

/**
 * Optionally debounces, searches the catalogue for [query], applies min-rating filtering and,
 * while parental control is on, moves adult items to the end marked as locked. Submits the
 * result to the grid and selects the first hit.
 */
internal suspend fun AdvancedCatalogueFragment.filterGrid(
    debounce: Boolean,
    query: String,
    source: Deferred<List<AdvPoster>>,
) {
    // A cancelled coroutine throws out of delay, so a superseded query never runs its search.
    if (debounce) delay(300)
    val rows = searchCatalogue(source, query)
    // Checked after the search, since the view may have been destroyed while suspended.
    val activeBinding = binding ?: return
    query.also { this.query = it }
    val threshold = if (isSeriesSection()) prefs.getSeriesMinRating() else prefs.getMovieMinRating()
    val fetched = rows.filter { item -> AppUtils.meetsMinRating(threshold, item.rating) }.let { filtered ->
        if (!ParentalPinGuard.unlocked) {
            // Partition keeps order within each half, so locked items follow all others in search
            // order.
            val (adult, others) = filtered.partition { item -> AdultGenres.isAdult(item.genre) }
            others + adult.map { item -> item.copy(title = "\uD83D\uDD12 " + item.title, locked = true) }
        } else {
            filtered
        }
    }
    activeBinding.tvEmpty.isVisible = fetched.isEmpty()
    if (fetched.isEmpty()) {
        // Partitioning removes nothing, so an empty result after non-empty rows with a positive
        // threshold means rating filtering removed them.
        val reason = if (threshold > 0 && rows.isNotEmpty()) R.string.advanced_empty_rating else R.string.advanced_empty_search
        activeBinding.tvEmpty.text = getString(reason)
    }
    // Focus moves only after the list diff is committed.
    gridAdapter.submitList(fetched) { gridRecycler.focusFirstTile() }
    activeBinding.tvCount.text = formatCount(fetched.size)
    fetched.firstOrNull()?.let { onItemSelected(it) }
}
