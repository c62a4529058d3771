package ui.movies.detail

import androidx.lifecycle.W_2
import com.beltaro.tv.ui.movies.MovieDetailActivity

internal suspend fun lifecycleLoad(
    activity: MovieDetailActivity,
    vodId: String,
) {
    // The download-state collection runs inside the block passed here.
    W_2.k(activity) {
        launchVodData(activity, vodId)
    }
}
