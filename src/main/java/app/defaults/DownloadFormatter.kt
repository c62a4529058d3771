package app.defaults

import time.TimeFormatter

/** Time-left text of the dashboard's playlist card ("12d 4h", "3h 20m", "Expired"). */
object DownloadFormatter {
    @JvmStatic
    fun formatTimeLeft(untilMillis: Long): String = TimeFormatter.formatDuration(untilMillis)
}
