/*
 * Collects download state only while the activity is at least started; the work pauses whenever it
 * drops below started.
 */
package app.seriesdetail

import androidx.lifecycle.whenStarted
import com.beltaro.tv.ui.series.SeriesDetailActivity

suspend fun LifecycleCollector(activity: SeriesDetailActivity) {
    activity.whenStarted {
        PlayerLaunchLoader(activity)
    }
}
