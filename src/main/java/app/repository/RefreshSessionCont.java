/*
 * Frame for VodRepository.loadMovies that keeps a Mutex reference, a flag and a stash across
 * suspension. invokeSuspend stores the resumed value and re-enters loadMovies with this frame.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class RefreshSessionCont extends ContinuationImpl {
   public boolean flag;
   public Mutex mutex;
   public Object stash;
   public Object result;
   public int label;
   public final VodRepository repository;

   public RefreshSessionCont(VodRepository vodRepository, Continuation $completion) {
      super($completion);
      this.repository = vodRepository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit flags the resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.loadMovies(false, this);
   }
}
