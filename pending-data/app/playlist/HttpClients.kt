package app.playlist

/**
 * The app's OkHttp client holders. primary and secondary are two AppUtils handles; AppUtils keeps
 * one client and its settings in its companion, so both hand out the same OkHttpClient.
 */
object HttpClients {
    @JvmField
    val primary = AppUtils()

    @JvmField
    val secondary = AppUtils()
}
