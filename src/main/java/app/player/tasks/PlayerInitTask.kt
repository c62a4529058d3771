/*
 * Sets the activity's favorite flag, using the favorites store by type, stream id and profile for
 * VOD and the channel repository otherwise, then refreshes the icon.
 */
package app.player.tasks

import com.beltaro.tv.ui.player.PlayerActivity

class PlayerInitTask(private val activity: PlayerActivity) {
    suspend operator fun invoke() {
        activity.isFavorite = if (activity.isVod) {
            // SERIES needs both season and episode set.
            val type = if (activity.seriesSeason != null && activity.seriesEpisode != null) "SERIES" else "MOVIE"
            activity.favoriteDao.isFavorite(type, activity.streamId.toString(), activity.prefsManager.currentProfileId())
        } else {
            activity.channelRepository.getFavoriteStatus(activity.streamId)
        }
        PlayerActivity.updateFavoriteIcon(activity)
    }
}
