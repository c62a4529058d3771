/*
 * Continuation for PlaylistInfoRepository.checkExpiry. invokeSuspend keeps the resumed value and
 * hands itself back to checkExpiry to continue.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshTokenCont extends ContinuationImpl {
   public Object result;
   public int label;
   public final PlaylistInfoRepository repository;

   public RefreshTokenCont(PlaylistInfoRepository playlist, Continuation $completion) {
      super($completion);
      this.repository = playlist;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks the resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.checkExpiry(this);
   }
}
