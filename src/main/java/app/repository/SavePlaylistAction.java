/*
 * Saves a playlist through the session. The lambda serializes its fields into a DsPlaylistBody,
 * POSTs it to api/my/playlists and turns the reply into a SyncOutcome. A 2xx status yields
 * PlaylistOkResult with the parsed playlist, which is null if parsing fails. Any other status
 * yields an ErrorResult built by PlaylistRepository.messageFor. An Exception during serialization
 * or the call yields a fixed offline ErrorResult. d starts a fresh copy through create on each
 * run.
 */
package app.repository;

import com.beltaro.tv.data.api.DsPlaylist;
import com.beltaro.tv.data.api.DsPlaylistBody;
import com.beltaro.tv.data.api.DsPlaylistResponse;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class SavePlaylistAction extends SuspendLambda implements S4.p_2 {
   public Object scope;
   public final PlaylistRepository repository;
   public final String name;
   public final String url;
   public final String user;
   public final String pass;
   public final String type;
   public final String code;
   public final String extra;

   public SavePlaylistAction(
      PlaylistRepository playlistRepository, String name, String url, String user, String pass, String type, String code, Continuation $completion
   ) {
      super(2, $completion);
      this.repository = playlistRepository;
      this.name = name;
      this.url = url;
      this.user = user;
      this.pass = pass;
      this.type = type;
      this.code = code;
      // extra is never supplied, so DsPlaylistBody always receives null for it.
      this.extra = null;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Copies every request field into a new instance bound to the given scope, so repeated runs
      // share no scope.
      app.repository.SavePlaylistAction pl = new app.repository.SavePlaylistAction(
         this.repository, this.name, this.url, this.user, this.pass, this.type, this.code, completion
      );
      pl.scope = value;
      return (Continuation) pl;
   }

   @Override
   public final Object d(Object p1, Object p2) {
      return ((SavePlaylistAction)(Continuation)this.create((CoroutineScope)p1, (Continuation<?>)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      PlaylistRepository playlistRepository = this.repository;
      ResultKt.throwOnFailure(result);
      CoroutineScope coroutineScope = (CoroutineScope)this.scope;

      SyncOutcome outcome;
      try {
         String requestBody = this.repository
            .gson
            .toJson(new DsPlaylistBody(this.name, this.url, this.user, this.pass, this.type, this.code, this.extra));
         // The Pair holds the status code first and the response body second.
         kotlin.Pair response = playlistRepository.session.apiCallBlocking("POST", "api/my/playlists", requestBody);
         int statusCode = ((Number)response.getFirst()).intValue();
         String body = (String)response.getSecond();
         // For example, 201 and 204 satisfy 200 <= code < 300 and go on to parsing, while 300 and
         // 404 take the error branch.
         if (200 <= statusCode && statusCode < 300) {
            DsPlaylist fallback = null;

            Object playlist;
            try {
               // A null parse result and a thrown parse error both end as a null playlist.
               Object value = playlistRepository.gson.fromJson(body, DsPlaylistResponse.class);
               if (value != null) {
                  playlist = ((DsPlaylistResponse)value).getPlaylist();
               } else {
                  playlist = null;
               }
            } catch (Throwable e) {
               playlist = ResultKt.createFailure(e);
            }

            // fallback is null, so a malformed 2xx body still counts as success, carrying no
            // playlist.
            playlist = !(playlist instanceof Result.Failure) ? playlist : fallback;
            outcome = new PlaylistOkResult((DsPlaylist)playlist);
         } else {
            // messageFor receives both the status and the body to build the error text.
            outcome = new ErrorResult(PlaylistRepository.messageFor(playlistRepository, statusCode, body));
         }
      } catch (Exception e) {
         // Reached for any Exception from toJson or apiCallBlocking. The message assumes a
         // connectivity problem whatever the cause.
         outcome = new ErrorResult("No internet — couldn't save to your account.");
      }

      return outcome;
   }
}
