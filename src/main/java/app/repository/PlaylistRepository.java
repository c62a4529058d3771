package app.repository;

import app.data.query2.PlaylistDao2;
import com.beltaro.tv.data.api.DeviceSelfApi;
import com.beltaro.tv.data.api.DeviceSession;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import java.util.Map;

/**
 * Playlist calls against the backend; HTTP failures are mapped to readable
 * messages.
 */
public final class PlaylistRepository {

    public final DeviceSelfApi dsApi;
    public final PlaylistDao2 playlistDao;
    public final com.google.gson.Gson gson;
    public final DeviceSession session;

    /**
     * cache is the only argument not checked for null.
     */
    public PlaylistRepository(DeviceSelfApi api, PlaylistDao2 cache, com.google.gson.Gson gson, DeviceSession session) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(session, "session");
        this.dsApi = api;
        this.playlistDao = cache;
        this.gson = gson;
        this.session = session;
    }

    /** The local playlists (the playlists table), as the sync jobs name it. */
    public final PlaylistDao2 getCache() {
        return this.playlistDao;
    }

    public final DeviceSession getDeviceSession() {
        return this.session;
    }

    public final Object fetchPlaylist(Continuation completion) {
        // withContext suspends the caller until FetchPlaylistJob completes and hands back its
        // value.
        return BuildersKt.withContext(Dispatchers.getIO(), new FetchPlaylistJob(this, null), completion);
    }

    /** POST api/my/playlists (SavePlaylistAction on the IO dispatcher): a PlaylistOkResult with the new playlist, or an ErrorResult. */
    public final Object createPlaylist(String name, String type, String serverUrl, String username, String password, String m3uUrl, Continuation completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new SavePlaylistAction(this, name, type, serverUrl, username, password, m3uUrl, null), completion);
    }

    /** PUT api/my/playlists/{backendId} (UpdatePlaylistJob on the IO dispatcher): a PlaylistOkResult, or an ErrorResult. */
    public final Object updatePlaylist(String name, String type, String serverUrl, String username, String password, String m3uUrl, long backendId, Continuation completion) {
        return BuildersKt.withContext(Dispatchers.getIO(), new UpdatePlaylistJob(this, name, type, serverUrl, username, password, m3uUrl, backendId, null), completion);
    }

    /** Makes the backend playlist {@code backendId} the device's active one; true when the backend accepted it. */
    public final Object setActivePlaylist(long backendId, Continuation<? super Boolean> completion) {
        return PlaylistSlotsSyncKt.activateBackendPlaylist(this, backendId, completion);
    }

    /** The device's playlist slots (GET api/my/playlists), after uploading local playlists still pending. */
    public final Object syncPlaylists(String deviceId, java.util.List<com.beltaro.tv.data.model.Playlist> localPlaylists, Continuation<? super PlaylistSlotsResult> completion) {
        return PlaylistSlotsSyncKt.syncPlaylistSlots(this, deviceId, localPlaylists, completion);
    }

    /**
     * Reads the {"error": "..."} field of a response body into a message;
     * falls back to a generic line per status. Never empty.
     */
    public static final String messageFor(PlaylistRepository repository, int statusCode, String responseBody) {
        Object obj;
        try {
            Map map = (Map) repository.gson.fromJson(responseBody, Map.class);
            Object error;
            if (map != null) {
                error = map.get("error");
            } else {
                error = null;
            }
            // A non-string error value, such as a number or an object, counts as absent.
            if (error instanceof String) {
                obj = (String) error;
            } else {
                obj = null;
            }
        } catch (Throwable e) {
            obj = ResultKt.createFailure(e);
        }
        String reason = (String) (obj instanceof Result.Failure ? null : obj);
        // Blank reasons fall back too: {"error":"  "} with status 422 gives the credentials line,
        // while {"error":"Bad URL"} gives "Bad URL".
        if (reason != null && !StringsKt.isBlank(reason)) {
            return reason;
        }
        String message;
        switch (statusCode) {
            case 401:
            case 403:
                message = "You don't have permission to do that.";
                break;
            case 422:
                message = "That playlist didn't work — check the URL / credentials.";
                break;
            // Everything else, including 404 and 5xx, gets the retry line.
            default:
                message = "Couldn't reach the server. Try again.";
        }
        return message;
    }
}
