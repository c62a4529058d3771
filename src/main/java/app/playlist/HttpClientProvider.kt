package app.playlist

import okhttp3.OkHttpClient

/**
 * The app's one OkHttpClient (AppUtils' shared client, the one the Hilt component provides),
 * built from the current prefs on first use.
 */
object HttpClientProvider {

    fun configure(prefs: PrefsManager) {
        AppUtils.primary.getOrCreateClient(prefs)
    }

    /** Throws until configure (or the Hilt component) has built the client once. */
    val client: OkHttpClient
        get() = AppUtils.primary.currentClient()
}
