package app.advanced

import android.graphics.Color
import android.view.View
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Refreshes the version/update status label.
 * The latest version is re-fetched at most once every 30 minutes; the label shows
 * "Update ready · v{version}" when it is newer than [currentVersion], else "up to date".
 */
class UpdateStatusRefresher(private val fragment: AdvancedHomeFragment) {

    private val currentVersion = "437"

    suspend fun refresh() {
        val now = System.currentTimeMillis()
        // 30 minutes
        if ((now - AdvancedHomeFragment.lastLoadTime3) > 1_800_000L) {
            // A failed or empty fetch keeps the previous key, yet the timestamp still advances, so
            // the next try waits 30 minutes.
            val newKey = withContext(Dispatchers.IO) {
                LatestVersionFetcher(fragment).fetch()
            } ?: AdvancedHomeFragment.key

            AdvancedHomeFragment.key = newKey
            AdvancedHomeFragment.lastLoadTime3 = now
        }

        fragment.viewBinding?.versionRow?.let { binding ->
            val remoteVer = AdvancedHomeFragment.key?.toIntOrNull() ?: 0
            val localVer = currentVersion.toIntOrNull() ?: 0
            val label = if (remoteVer > localVer) {
                "Update ready · v${AdvancedHomeFragment.key}"
            } else {
                "up to date"
            }
            binding.statusText.text = label
            binding.statusText.setTextColor(
                if (remoteVer > localVer) Color.parseColor("#FAC775")
                else Color.parseColor("#D0D4DC")
            )
            binding.statusText.visibility = View.VISIBLE
        }
    }
}
