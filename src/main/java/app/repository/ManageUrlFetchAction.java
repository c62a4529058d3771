/*
 * A two-argument suspend lambda that, when run in a coroutine scope, calls the session's
 * fetchManageUrlBlocking through PlaylistRepository. It yields that value, or null when the call
 * throws. d builds a fresh instance bound to the scope through create and runs it at once, so each
 * call gets its own state.
 */
package app.repository;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ManageUrlFetchAction extends SuspendLambda implements S4.p_2 {
   public Object scope;
   public final PlaylistRepository repository;

   public ManageUrlFetchAction(PlaylistRepository playlistRepository, Continuation $completion) {
      super(2, $completion);
      this.repository = playlistRepository;
   }

   @Override
   public final Continuation create(Object value, Continuation<?> completion) {
      app.repository.ManageUrlFetchAction pl = new app.repository.ManageUrlFetchAction(this.repository, completion);
      pl.scope = value;
      return pl;
   }

   @Override
   public final Object d(Object p1, Object p2) {
      return ((ManageUrlFetchAction)this.create((CoroutineScope)p1, (Continuation<?>)p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any work starts.
      ResultKt.throwOnFailure(result);
      CoroutineScope coroutineScope = (CoroutineScope)this.scope;
      PlaylistRepository playlistRepository = this.repository;

      Object manageUrl;
      try {
         manageUrl = playlistRepository.session.fetchManageUrlBlocking();
      } catch (Throwable e) {
         manageUrl = ResultKt.createFailure(e);
      }

      Object outcome;
      // A thrown error and a fetched null both reach the caller as null.
      if (manageUrl instanceof Result.Failure) {
         outcome = null;
      } else {
         outcome = manageUrl;
      }

      return outcome;
   }
}
