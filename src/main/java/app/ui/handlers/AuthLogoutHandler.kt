/*
 * Reloads live categories, then live streams; runCatching swallows each failure so one cannot stop
 * the other.
 */
package app.ui.handlers

import com.beltaro.tv.ui.main.MainActivity

suspend fun MainActivity.logout() {
    runCatching { channelRepository.loadLiveCategories() }
    runCatching { channelRepository.loadLiveStreams(null) }
}
