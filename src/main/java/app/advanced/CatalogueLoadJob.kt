/*
 * Loads movies or series depending on the section, turning a failed load into an empty list, and
 * maps each entry to a poster. It then starts preparing the catalogue in the background, stored as
 * a Deferred in catalogRepository. It builds the genre sidebar as an "all" row followed by one row
 * per genre, selects the first row, reapplies the current search text, and focuses the first tile.
 */
package app.advanced

import android.widget.EditText
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.beltaro.tv.R
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Loads the movie or series library, stores it as the catalogue items, and rebuilds the genre
 * sidebar from the result. Genre counts are tallied in one pass; missing/blank genres are dropped.
 */
internal suspend fun AdvancedCatalogueFragment.loadCatalogue() {
    val movies = isSeriesSection() == false
    items = if (movies) {
        kotlin.runCatching { vodRepository.loadMovies(false) }.getOrElse { emptyList() }.map { item ->
            advPoster(
                kind = MediaKind.MOVIE,
                id = item.streamId,
                title = item.name,
                image = item.coverUrl,
                plot = item.plot,
                genre = item.categoryName,
                rating = item.rating,
                playUrl = item.streamUrl,
            )
        }
    } else {
        // For series, the genre falls back to item.genre when categoryName is null, and the year
        // is the first four characters of the release date.
        kotlin.runCatching { vodRepository.loadSeries(false) }.getOrElse { emptyList() }.map { item ->
            advPoster(
                kind = MediaKind.SERIES,
                id = item.seriesId,
                title = item.name,
                image = item.coverUrl,
                backdrop = item.backdropUrl,
                plot = item.plot,
                genre = item.categoryName ?: item.genre,
                cast = item.cast,
                director = item.director,
                rating = item.rating,
                year = item.releaseDate?.take(4),
            )
        }
    }

    // If the view is gone after the load, items stay stored but no UI is touched.
    val activeBinding = binding ?: return
    // The async block captures this snapshot, so it keeps working on this list even if items is
    // reassigned later.
    val source = items
    catalogRepository = lifecycleScope.async(Dispatchers.Default) { MapItemsContinuation(source, null).invokeSuspend(Unit) }
    activeBinding.tvCount.text = formatCount(items.size)

    // LinkedHashMap keeps first-seen order, so the genres Drama, Comedy, Drama give Drama=2, then
    // Comedy=1.
    val genreCounts = LinkedHashMap<String, Int>()
    items.forEach { poster ->
        val key = poster.genre?.takeIf(String::isNotBlank) ?: return@forEach
        genreCounts[key] = (genreCounts[key] ?: 0) + 1
    }

    // Index 0 is always the "all" entry, so sidebar positions are one ahead of genreCounts.
    categoryNames = listOf(getString(R.string.advanced_filter_all), *genreCounts.keys.toTypedArray())
    // The "all" row counts every item, including those with a blank genre, so it can exceed the
    // sum of the genre rows.
    categoryAdapter.submitList(
        listOf(AdvCategoryRow(categoryNames.first(), items.size)) +
            genreCounts.map { (name, count) -> AdvCategoryRow(name, count) },
    )

    activeBinding.tvEmpty.isVisible = items.isEmpty()
    selectCategory(0)
    AdvancedCatalogueFragment.onSearchTextChanged(this, (activeBinding.etCatalogueSearch as EditText).text?.toString().orEmpty())
    // Posting the focus call defers it until after layout, and it only runs when there are tiles
    // to focus.
    if (items.isEmpty()) {
        activeBinding.tvEmpty.text = getString(R.string.advanced_empty_slide)
        return
    }
    (activeBinding.rvGrid as RecyclerView).post {
        (activeBinding.rvGrid as RecyclerView).focusFirstTile()
    }
}
