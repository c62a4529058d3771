package app.ui.handlers

import app.playlist.GsonProvider
import app.playlist.PrivateMethods
import app.playlist.StreamUrls
import com.beltaro.tv.data.api.XtreamApi
import com.beltaro.tv.data.model.XtreamUserInfo
import com.beltaro.tv.ui.main.PlaylistFragment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private suspend fun PlaylistFragment.fetchAccountInfo(
    baseUrl: String,
    username: String,
    password: String
): XtreamUserInfo? {
    val client = PrivateMethods.getClient(prefsManager)

    // The base URL is reduced to its origin with exactly one trailing slash, as Retrofit requires
    // for baseUrl.
    val api =
        Retrofit.Builder()
            .baseUrl(StreamUrls.originOf(baseUrl).trimEnd('/') + "/")
            .client(client)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonProvider.gson.value as com.google.gson.Gson
                )
            )
            .build()
            .create(
                XtreamApi::class.java
            )

    val response = api.getAccountInfo(username, password)
    
    // A non-2xx status or an empty body gives null. Errors thrown by the call itself are not
    // caught here.
    return if (response.isSuccessful) {
        response.body()?.userInfo
    } else {
        null
    }
}

/**
 * The account info of the playlist the three holders describe (server URL, user name, password,
 * as the playlist card's "info" action fills them), or null when the panel refuses or answers
 * without a user_info.
 */
suspend fun XtreamAccountInfoFetcher(
    urlHolder: app.internal.DialogHolder,
    fragment: PlaylistFragment,
    usernameHolder: app.internal.DialogHolder,
    passwordHolder: app.internal.DialogHolder
): XtreamUserInfo? = fragment.fetchAccountInfo(
    urlHolder.value as String,
    usernameHolder.value as String,
    passwordHolder.value as String
)
