/*
 * Replaces the cached live categories with the given list, but only if the repository's playlist
 * generation still matches the task's.
 */
package app.repository

internal class LiveRefreshTask(
    private val repository: ChannelRepository,
    private val expectedId: Int,
    private val ids: List<com.beltaro.tv.data.model.CachedCategory>,
) {
    suspend operator fun invoke() {
        if (repository.playlistGeneration != expectedId) return
        repository.categoryDao.deleteByType("live")
        repository.categoryDao.insertAll(ids)
    }
}
