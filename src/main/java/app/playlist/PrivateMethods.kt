package app.playlist

import okhttp3.OkHttpClient

/** The shared OkHttp client (with the proxy settings of [PrefsManager]) under the name the account-info fetch calls. */
object PrivateMethods {
    @JvmStatic
    fun getClient(prefs: PrefsManager): OkHttpClient = AppUtils.secondary.getOrCreateClient(prefs)
}
