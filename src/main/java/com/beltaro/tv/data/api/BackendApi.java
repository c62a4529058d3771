/*
 * Declares the device-facing backend calls under api/app as Retrofit endpoints in Kotlin suspend
 * form: the trailing Continuation makes each method a suspend function, and the declared Object
 * return carries its result. Reads identify the device through a device_id query parameter, while
 * writes send a request object as the body. Every call yields a Response wrapper, so callers check
 * the HTTP status and body themselves rather than getting an exception for an error status.
 */
package com.beltaro.tv.data.api;

import kotlin.coroutines.Continuation;

import com.beltaro.tv.data.model.ActivatePlaylistRequest;
import com.beltaro.tv.data.model.ActivatePlaylistResponse;
import com.beltaro.tv.data.model.ApiResponse;
import com.beltaro.tv.data.model.ClaimCodeResponse;
import com.beltaro.tv.data.model.DeletePlaylistRequest;
import com.beltaro.tv.data.model.DeviceCheckRequest;
import com.beltaro.tv.data.model.DeviceCheckResponse;
import com.beltaro.tv.data.model.DeviceIdRequest;
import com.beltaro.tv.data.model.MarkReadRequest;
import com.beltaro.tv.data.model.NotificationListResponse;
import com.beltaro.tv.data.model.PlaylistListResponse;
import com.beltaro.tv.data.model.RegisterFcmTokenRequest;
import com.beltaro.tv.data.model.VersionResponse;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BackendApi {

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL and keeps
     * any path segment the base URL already has; the same holds for every endpoint here.
     */
    @GET("api/app/version")
    Object getVersion(Continuation<? super Response<VersionResponse>> continuation);

    @POST("api/app/register-fcm-token")
    Object registerFcmToken(@Body RegisterFcmTokenRequest body, Continuation<? super Response<ApiResponse>> continuation);

    @POST("api/app/check-device")
    Object checkDevice(@Body DeviceCheckRequest payload, Continuation<? super Response<DeviceCheckResponse>> continuation);

    @GET("api/app/notifications")
    Object getNotifications(@Query("device_id") String deviceId, Continuation<? super Response<NotificationListResponse>> continuation);

    /**
     * Marking read and clearing take the same MarkReadRequest body type and differ only in path.
     */
    @POST("api/app/notifications/mark-read")
    Object markNotificationsRead(@Body MarkReadRequest payload, Continuation<? super Response<ApiResponse>> continuation);

    @POST("api/app/notifications/clear")
    Object clearNotifications(@Body MarkReadRequest payload, Continuation<? super Response<ApiResponse>> continuation);

    @POST("api/app/claim-code/generate")
    Object generateClaimCode(@Body DeviceIdRequest payload, Continuation<? super Response<ClaimCodeResponse>> continuation);

    @GET("api/app/playlists")
    Object listPlaylists(@Query("device_id") String deviceId, Continuation<? super Response<PlaylistListResponse>> continuation);

    @POST("api/app/playlists/activate")
    Object activatePlaylist(@Body ActivatePlaylistRequest payload, Continuation<? super Response<ActivatePlaylistResponse>> continuation);

    @POST("api/app/playlists/delete")
    Object deletePlaylist(@Body DeletePlaylistRequest payload, Continuation<? super Response<ApiResponse>> continuation);
}
