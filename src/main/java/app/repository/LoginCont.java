/*
 * Suspension frame for PlaylistSyncRepository.syncProviderToRoom. It holds the playlist, the host,
 * user, pass and m3uUrl strings, a flag and two saved values, so all of them survive between
 * steps, and invokeSuspend re-enters that method with this frame.
 */
package app.repository;

import com.beltaro.tv.data.model.Playlist;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginCont extends ContinuationImpl {
   public boolean flag;
   public Object savedAny;
   public Object savedResult;
   public Object result;
   public int label;
   public final PlaylistSyncRepository repository;
   public Playlist playlist;
   public String user;
   public String pass;
   public String host;
   public String m3uUrl;

   public LoginCont(PlaylistSyncRepository playlist, Continuation $completion) {
      super($completion);
      this.repository = playlist;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks this as a resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.syncProviderToRoom(null, false, this);
   }
}
