package app.ui.handlers

suspend fun MainActivity.logout() {
    // Each load is wrapped on its own, so a failed category load still lets the stream load run.
    runCatching { channelRepository.loadLiveCategories() }
    runCatching { channelRepository.loadLiveStreams(null) }
}
