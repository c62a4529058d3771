package app.playlist

object PlaylistSync {
    /** The title and message for a failed playlist load, as ProviderStatusChecker.describe gives them; null when there is nothing to report. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun describeError(error: Any?): Pair<String, String>? =
        (error as? ProviderResult)?.let { ProviderStatusChecker.describe(it) as Pair<String, String>? }
}
