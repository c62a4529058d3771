package time

/** Time left until a moment, as the dashboard shows it: "12d 4h", "3h 20m", "45m", or "Expired". */
object TimeFormatter {
    @JvmStatic
    fun formatDuration(untilMillis: Long): String {
        val left = untilMillis - System.currentTimeMillis()
        if (left <= 0L) return "Expired"
        val minutes = left / 60_000L
        val days = minutes / (24 * 60)
        val hours = (minutes / 60) % 24
        val mins = minutes % 60
        return when {
            days > 0 -> "${days}d ${hours}h"
            hours > 0 -> "${hours}h ${mins}m"
            else -> "${mins}m"
        }
    }
}
