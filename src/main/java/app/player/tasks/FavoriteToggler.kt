/*
 * Flips the favorite state of what the player is showing. Live channels go through the channel
 * repository, which toggles the favorite and is then asked for the stored state. VOD items go
 * through the favorite DAO under the active profile. The result is written to activity.isFavorite,
 * and then the icon is refreshed and a short toast is shown.
 */
package app.player.tasks

import android.widget.Toast
import com.beltaro.tv.data.model.Favorite
import com.beltaro.tv.ui.player.PlayerActivity

/**
 * Can be used as a coroutine block, so a launcher can start it directly; invoke only runs toggle.
 */
class FavoriteToggler(private val activity: PlayerActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As PlayerControlClickListener launches it (new FavoriteToggler(activity, null)). */
    constructor(activity: PlayerActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = toggle()

    suspend fun toggle() {
        var newState: Boolean
        if (!activity.isVod) {
            val favoritesRepository = activity.channelRepository
            val streamId = activity.streamId
            val channelName = activity.intent.getStringExtra("channel_name")
            val logoUrl = activity.intent.getStringExtra("logo_url")
            favoritesRepository.setChannelFavorite(streamId, channelName, logoUrl)
            // The state is read back rather than inverted, so it matches what the repository
            // actually stored.
            newState = activity.channelRepository.getFavoriteStatus(activity.streamId)
        } else {
            // An item counts as SERIES only when both season and episode are set, otherwise as
            // MOVIE; this type is part of the key for the lookup, the removal and the new row.
            val contentType = if (activity.seriesSeason != null && activity.seriesEpisode != null) "SERIES" else "MOVIE"
            val streamId = activity.streamId.toString()
            val favoriteDao = activity.favoriteDao
            val profileId = activity.prefsManager.activeProfileId()
            val isFavorite = favoriteDao.isFavorite(contentType, streamId, profileId)
            
            val favoriteDao2 = activity.favoriteDao
            if (isFavorite) {
                val profileId2 = activity.prefsManager.activeProfileId()
                favoriteDao2.removeFavorite(contentType, streamId, profileId2)
            } else {
                val favorite = Favorite(
                    activity.prefsManager.activeProfileId(),
                    contentType,
                    streamId,
                    activity.vodTitle ?: activity.title.toString(),
                    activity.logoUrl,
                    activity.streamUrl,
                    null
                )
                favoriteDao2.addFavorite(favorite)
            }
            // Inverted locally, because the DAO isn't queried again after the add or remove.
            newState = !isFavorite
        }
        
        activity.isFavorite = newState
        PlayerActivity.updateFavoriteIcon(activity)
        // The text depends on the field set just above, so the order of these steps matters.
        val stringRes = if (activity.isFavorite) 2132082731 else 2132083295
        Toast.makeText(activity, stringRes, 0).show()
    }
}
