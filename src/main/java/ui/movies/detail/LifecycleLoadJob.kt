/*
 * Collects this movie's download state only while the activity is at least STARTED, and restarts
 * collection on each return to STARTED.
 */
package ui.movies.detail

import androidx.lifecycle.repeatOnLifecycle
import com.beltaro.tv.ui.movies.MovieDetailActivity

internal suspend fun lifecycleLoad(
    activity: MovieDetailActivity,
    vodId: String,
) {
    activity.repeatOnLifecycle(androidx.lifecycle.Lifecycle.State.STARTED) {
        launchVodData(activity, vodId)
    }
}
