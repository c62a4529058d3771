package app.playlist

import okhttp3.OkHttpClient

/**
 * The shared OkHttp client for the Xtream API: configure builds it from the user's network
 * settings (once; later calls keep the client and store the newest settings), client hands it out.
 */
object HttpClientProvider {
    fun configure(prefs: PrefsManager) {
        HttpClients.primary.getOrCreateClient(prefs)
    }

    val client: OkHttpClient
        get() = HttpClients.primary.currentClient()
}
