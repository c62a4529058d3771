/*
 * Builds the home section list in a fixed order: resume items, shuffled series, shuffled movies,
 * top movies, top series, favorites, then live channels. Any section that comes back null or empty
 * is skipped. On an initial refresh that has a resume row, that row is shown early and the hero is
 * set from it before the catalogs load. The full list is submitted only while the view is bound
 * and the playlist health status is null. If the list is empty, a syncing banner is shown, a
 * refresh is marked pending and a playlist check runs.
 */
package app.advanced

import app.playlist.AppUtils
import app.playlist.ChannelFilter
import app.playlist.ParentalPinGuard
import app.playlist.RunnableDispatcher
import app.advanced.HomeCards as d_2
import com.beltaro.tv.R
import com.beltaro.tv.data.model.SeriesItem
import com.beltaro.tv.data.model.VodItem
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment

/**
 * Corrutina que compone todas las secciones del home:
 * bloque de "seguir viendo", películas/series aleatorias, top de películas
 * y series, y las dos secciones finales, con manejo del auto-foco de la
 * primera fila.
 */
class HomeSectionsLoader(
    private val fragment: AdvancedHomeFragment,
    // Si es true, se muestra pronto la fila de "seguir viendo" y se enfoca
    // el primer elemento de la primera sección.
    private val initialRefresh: Boolean,
) {

    suspend fun load() {
        val sections = ArrayList<AdvSection>()
        AdvancedHomeFragment.loadResumeItems(fragment)?.let { sections.add(it) }

        // Early display checks the same conditions as the final submit: the view is still bound
        // and no health status is set.
        val shouldAutoFocusFromContinueWatching =
            initialRefresh &&
                sections.isNotEmpty() &&
                fragment.viewBinding != null &&
                fragment.getPlaylistHealth().status.value == null
        if (shouldAutoFocusFromContinueWatching) {
            // toList() hands the adapter a copy, so the sections added later do not change the
            // list it already holds.
            fragment.sectionAdapter.submitList(sections.toList())
            fragment.showBanner(null, false)
            sections.first().items.firstOrNull()
                ?.let { fragment.showHeroItem(it) }
            // heroLoaded makes scrollToSection(10) run once, and the final block checks the same
            // flag so the scroll is not repeated.
            if (!fragment.heroLoaded) {
                fragment.heroLoaded = true
                fragment.scrollToSection(10)
            }
        }

        // Un fallo al cargar una fila la deja vacía en vez de cortar la carga.
        var cachedSeries: List<SeriesItem> = try {
            fragment.vodRepository.loadSeries(false)
        } catch (_: Throwable) {
            emptyList()
        }
        // The filtered series list also feeds the top-series row below, so adult items are kept
        // out of both rows.
        if (ChannelFilter.isLockOn()) {
            cachedSeries = cachedSeries.filterNot {
                ParentalPinGuard.isAdultContent(it.categoryName)
            }
        }
        // An empty catalog, whether from a load failure or from filtering, adds no row instead of
        // an empty one.
        if (cachedSeries.isNotEmpty()) {
            val seriesTitle = fragment.getString(R.string.settings_series_catalog_title)
            val items = AdvancedHomeFragment
                .getShuffledSection(fragment, cachedSeries, "series")
                .mapTo(ArrayList()) { d_2.b(it) }
            sections.add(AdvSection(seriesTitle, items))
        }

        var cachedMovies: List<VodItem> = try {
            fragment.vodRepository.loadMovies(false)
        } catch (_: Throwable) {
            emptyList()
        }
        if (ChannelFilter.isLockOn()) {
            cachedMovies = cachedMovies.filterNot {
                ParentalPinGuard.isAdultContent(it.categoryName)
            }
        }
        if (cachedMovies.isNotEmpty()) {
            val moviesTitle = fragment.getString(R.string.settings_movies_catalog_title)
            val items = AdvancedHomeFragment
                .getShuffledSection(fragment, cachedMovies, "movies")
                .mapTo(ArrayList()) { d_2.c(it) }
            sections.add(AdvSection(moviesTitle, items))
        }

        // The top rows reuse the already filtered catalogs, ranked with rating and name selectors,
        // and an empty pick skips the row.
        val topMovies = AppUtils.pickTopUnique(cachedMovies, { it.rating }, { it.name })
            .takeIf { it.isNotEmpty() }
        if (topMovies != null) {
            val title = fragment.getString(R.string.home_top_movies_title)
            val items = topMovies.mapTo(ArrayList()) { d_2.c(it) }
            sections.add(AdvSection(title, items))
        }

        val topSeries = AppUtils.pickTopUnique(cachedSeries, { it.rating }, { it.name })
            .takeIf { it.isNotEmpty() }
        if (topSeries != null) {
            val title = fragment.getString(R.string.home_top_series_title)
            val items = topSeries.mapTo(ArrayList()) { d_2.b(it) }
            sections.add(AdvSection(title, items))
        }

        AdvancedHomeFragment.loadFavorites(fragment)?.let { sections.add(it) }
        AdvancedHomeFragment.loadLiveChannels(fragment)?.let { sections.add(it) }

        val currentBinding = fragment.viewBinding
        if (currentBinding != null && fragment.getPlaylistHealth().status.value == null) {
            // canScrollVertically(-1) is false only when the list sits at its top, and that flag
            // is passed to the dispatcher given to submitList.
            val atTop = !currentBinding.sectionsList.canScrollVertically(-1)
            fragment.sectionAdapter.submitList(sections.toList(), RunnableDispatcher(atTop, fragment, 4))
            fragment.showBanner(
                if (sections.isEmpty())
                    fragment.getString(R.string.home_banner_syncing_long) else null,
                false,
            )
            // The pending flag is set only when no section loaded at all, and it is cleared again
            // on any non-empty pass.
            fragment.pendingRefresh = sections.isEmpty()
            if (sections.isNotEmpty()) fragment.showContent()
            if (sections.isNotEmpty() && !fragment.heroLoaded) {
                fragment.heroLoaded = true
                fragment.scrollToSection(10)
            }

            // An empty home falls through to the playlist status check; otherwise, on the initial
            // refresh only, the hero takes the first item of the first section, which may be the
            // resume row or the first catalog row.
            if (sections.isEmpty()) {
                fragment.checkPlaylistStatus()
            } else if (initialRefresh) {
                sections.first().items.firstOrNull()
                    ?.let { fragment.showHeroItem(it) }
            }
        }
    }
}
