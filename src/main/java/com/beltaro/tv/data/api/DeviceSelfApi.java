/*
 * Declares the device's own account calls under api/my plus Play purchase verification, as
 * Retrofit suspend-style endpoints returning Response wrappers. Login is the one path
 * DeviceAuthInterceptor sends without a bearer token; the interceptor adds the cached token to the
 * others when there is one.
 */
package com.beltaro.tv.data.api;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface DeviceSelfApi {

    @POST("api/my/login")
    Object login(@Body DsLoginRequest body, Continuation<? super Response<DsLoginResponse>> continuation);

    @GET("api/my/playlists")
    Object listPlaylists(Continuation<? super Response<DsPlaylistsResponse>> continuation);

    @POST("api/my/playlists")
    Object createPlaylist(@Body DsPlaylistBody body, Continuation<? super Response<DsPlaylistResponse>> continuation);

    @PUT("api/my/playlists/{id}")
    Object updatePlaylist(@Path("id") long id, @Body DsPlaylistBody body,
                          Continuation<? super Response<DsPlaylistResponse>> continuation);

    /**
     * Delete and activate declare a Unit body, so callers judge the result by the Response status
     * alone; the playlist id is put into the path.
     */
    @DELETE("api/my/playlists/{id}")
    Object deletePlaylist(@Path("id") long id, Continuation<? super Response<Unit>> continuation);

    @POST("api/my/playlists/{id}/activate")
    Object activatePlaylist(@Path("id") long id, Continuation<? super Response<Unit>> continuation);

    @GET("api/my/manage-url")
    Object getManageUrl(Continuation<? super Response<DsManageUrlResponse>> continuation);

    @POST("api/pay/play/verify")
    Object verifyPlayPurchase(@Body PlayVerifyRequest body, Continuation<? super Response<PlayVerifyResponse>> continuation);
}
