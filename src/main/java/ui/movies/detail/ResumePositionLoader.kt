package ui.movies.detail

import android.view.View
import com.beltaro.tv.R
import com.beltaro.tv.ui.movies.MovieDetailActivity
import com.beltaro.tv.ui.player.PlayerActivity

internal suspend fun loadResumePosition(activity: MovieDetailActivity) {
    PlayerActivity.awaitExoPlayerClass()

    // A failed lookup is treated as having no history.
    val saved = try { activity.watchHistoryDao.findItem(activity.streamId, "vod", activity.prefsManager.currentProfileId()) } catch (e: Throwable) { null }
    val position = saved?.position ?: 0L
    val duration = saved?.duration ?: 0L
    // Resume is offered only past the resume threshold of the playback settings (30 s unless set)
    // and before the last 5%. For example, with 100 min it is offered up to 95 min. An unknown
    // duration accepts any position past the threshold.
    val thresholdMs = activity.prefsManager.prefs().getInt("resume_threshold_sec", 30) * 1000L
    if (position > thresholdMs && (duration <= 0 || position < duration - duration / 20)) {
        activity.savedPositionMs = position
        activity.binding.primaryButton.visibility = View.VISIBLE
        activity.binding.subtitleView.text = "FROM START"
        activity.binding.subtitleView.nextFocusLeftId = R.id.resumeButton
        activity.binding.primaryButton.requestFocus()
    } else {
        activity.savedPositionMs = 0L
        activity.binding.primaryButton.visibility = View.GONE
        activity.binding.subtitleView.text = "PLAY"
        activity.binding.subtitleView.nextFocusLeftId = R.id.playButton
    }
}
