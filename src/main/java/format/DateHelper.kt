package format

/** Text for an expiry moment, relative to now: "Expired", "Expires today", "N day(s) left". */
object DateHelper {
    @JvmStatic
    fun formatExpiry(expiryMillis: Long): String {
        val left = expiryMillis - System.currentTimeMillis()
        if (left <= 0L) return "Expired"
        val days = left / (24L * 60 * 60 * 1000)
        return if (days == 0L) "Expires today" else "$days day(s) left"
    }
}
