/*
 * Resumable frame for PlaylistSyncRepository.checkAndSync. The flag is kept across suspensions,
 * and invokeSuspend calls checkAndSync again with this frame when the awaited value is ready.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckSubscriptionCont extends ContinuationImpl {
   public boolean flag;
   public Object result;
   public int label;
   public final PlaylistSyncRepository repository;

   public CheckSubscriptionCont(PlaylistSyncRepository playlist, Continuation $completion) {
      super($completion);
      this.repository = playlist;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit set here tells the re-entered call that this is a resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.checkAndSync(false, this);
   }
}
