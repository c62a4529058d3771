/*
 * Suspend lambda that serializes the edited fields into a DsPlaylistBody and sends it through the
 * session's blocking call. It turns the status and body into a PlaylistOkResult or an ErrorResult.
 */
package app.repository;

import com.beltaro.tv.data.api.DsPlaylist;
import com.beltaro.tv.data.api.DsPlaylistBody;
import com.beltaro.tv.data.api.DsPlaylistResponse;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * PUT api/my/playlists/{id} with the edited playlist fields; maps the response
 * to an ok result carrying the returned playlist, or to an error message.
 */
public final class UpdatePlaylistJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The coroutine scope handed to create; it is read back in invokeSuspend but not otherwise
     * used.
     */
    public Object scope;
    public final PlaylistRepository repository;
    public final String name;
    public final String url;
    public final String username;
    public final String password;
    public final String epgUrl;
    public final String notes;
    /**
     * Sent as null in the last DsPlaylistBody position on every request.
     */
    public final String extra = null;
    /**
     * The backend id appended to the request path.
     */
    public final long playlistId;

    public UpdatePlaylistJob(PlaylistRepository repository, String name, String url, String username, String password, String epgUrl, String notes, long playlistId, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.name = name;
        this.url = url;
        this.username = username;
        this.password = password;
        this.epgUrl = epgUrl;
        this.notes = notes;
        this.playlistId = playlistId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies every argument into a new instance bound to the completion, and keeps the scope.
        UpdatePlaylistJob j = new UpdatePlaylistJob(repository, name, url, username, password, epgUrl, notes, playlistId, completion);
        j.scope = value;
        return j;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation runs on a fresh copy from create, so this instance is not reused.
        return ((UpdatePlaylistJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        PlaylistRepository repository = this.repository;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            // Serialization sits inside the try, so a failure here also gives the offline message
            // below.
            String body = repository.gson.toJson(new DsPlaylistBody(this.name, this.url, this.username, this.password, this.epgUrl, this.notes, this.extra));
            // For example, playlistId 42 sends PUT api/my/playlists/42.
            Pair<Integer, String> res = repository.session.apiCallBlocking("PUT", "api/my/playlists/" + this.playlistId, body);
            int statusCode = res.getFirst().intValue();
            String responseBody = res.getSecond();
            // Only 200 to 299 counts as success; 300 goes to the error path.
            if (200 <= statusCode && statusCode < 300) {
                Object obj;
                try {
                    // A parse failure is caught and kept as a Result.Failure instead of escaping.
                    DsPlaylistResponse dsPlaylistResponse = (DsPlaylistResponse) repository.gson.fromJson(responseBody, DsPlaylistResponse.class);
                    if (dsPlaylistResponse != null) {
                        obj = dsPlaylistResponse.getPlaylist();
                    } else {
                        obj = null;
                    }
                } catch (Throwable e) {
                    obj = ResultKt.createFailure(e);
                }
                // A failed parse or a null response both become null, so a 2xx answer still yields
                // PlaylistOkResult, possibly with no playlist.
                DsPlaylist ds = (DsPlaylist) (obj instanceof Result.Failure ? null : obj);
                return new PlaylistOkResult(ds);
            }
            // messageFor prefers the body's error text. Otherwise 401 or 403 give the permission
            // line, 422 the URL/credentials line and other statuses the server line.
            return new ErrorResult(PlaylistRepository.messageFor(repository, statusCode, responseBody));
        } catch (Exception e) {
            // Any Exception from serialization or the call gives this fixed message; Errors that
            // are not Exceptions propagate.
            return new ErrorResult("No internet — couldn't update your account.");
        }
    }
}
