/*
 * Continuation for PlaylistInfoRepository.touchSyncMeta. invokeSuspend keeps the resumed value and
 * re-enters touchSyncMeta with itself.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyAccountCont extends ContinuationImpl {
   public Object result;
   public int label;
   public final PlaylistInfoRepository repository;

   public VerifyAccountCont(PlaylistInfoRepository playlist, Continuation $completion) {
      super($completion);
      this.repository = playlist;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks the resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.touchSyncMeta(this);
   }
}
