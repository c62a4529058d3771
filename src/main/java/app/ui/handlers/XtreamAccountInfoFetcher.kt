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
                    GsonProvider.gson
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
