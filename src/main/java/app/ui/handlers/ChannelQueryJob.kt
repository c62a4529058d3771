/*
 * Picks one channel flow from the view model's current search, favorites, rail and category state,
 * resets the list's scroll, focus and selection, and collects the flow into ChannelsCollector. A
 * non-blank query wins over every other filter, and any favorites signal wins over the rail and
 * category choices. The collect call suspends while the flow keeps emitting, so the resets run
 * once per job, not once per emission.
 */
package app.ui.handlers

internal suspend fun ChannelQueryJob(viewModel: LiveTvViewModel) {
    val category = viewModel.selectedCategoryState.value
    val query = viewModel.searchQueryState.value
    val favoritesOnly = viewModel.searchActiveState.value
    val sort = viewModel.categoryState.value
    val railFilter = viewModel.railFilterState.value
    val showAll = category == null || category.id == "all" || category.id.isBlank()
    val isFavoritesCategory = category?.id == "fav"
    val repository = viewModel.channelRepository
    val channels = if (query.isNotBlank()) {
        val trimmed = query.trim()
        if (trimmed.length < 2) {
            repository.channelDao.searchChannels(trimmed)
        } else {
            // Strip characters that have a special meaning in full-text match queries
            val sanitized = Regex("[\"^()*-]").replace(trimmed, " ")
            // For example, news (hd) becomes "news  hd ", which splits into news and hd once
            // blanks are dropped, giving news* hd* as prefix terms.
            val ftsQuery = sanitized.split(" ")
                .filter { !it.isBlank() }
                .joinToString(" ") { "$it*" }
            // When only stripped characters remained, as with (), the plain search runs instead.
            if (ftsQuery.isBlank()) {
                repository.channelDao.searchChannels(trimmed)
            } else {
                repository.channelDao.searchChannelsFts(ftsQuery)
            }
        }
    } else if (!favoritesOnly && railFilter != ChannelFilter.FAV && !isFavoritesCategory) {
        if (railFilter == ChannelFilter.RECENT) {
            repository.channelDao.getRecentChannels()
        } else if (!showAll) {
            repository.channelDao.getChannelsByCategory(category!!.id)
        } else {
            repository.channelDao.getAllChannels()
        }
    } else {
        repository.channelDao.getFavoriteChannels()
    }
    viewModel.listState.resetScroll()
    viewModel.listState.resetFocus()
    viewModel.listState.resetSelection()
    channels.collect(
        ChannelsCollector(
            viewModel,
            query,
            category,
            favoritesOnly,
            sort
        )
    )
}
