package format

/** Time-left texts of the playlist cards. */
object TimeFormatter {
    /**
     * Time left until [expiryMillis]: whole days from 48 hours on ("12 days left"), else whole
     * hours ("5 hours left"), else "less than an hour left"; a past time is "expired".
     */
    @JvmStatic
    fun formatTimeLeft(expiryMillis: Long): String {
        val remaining = expiryMillis - System.currentTimeMillis()
        if (remaining <= 0) return "expired"
        val hours = remaining / (60 * 60 * 1000L)
        return when {
            hours >= 48 -> "${hours / 24} days left"
            hours > 0 -> "$hours hours left"
            else -> "less than an hour left"
        }
    }
}
