/*
 * Continuation object for resuming AdvancedHomeFragment.loadFavorites. Each resume stores the
 * incoming result and re-enters that method with this instance, which also carries the fragment.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeContinuation extends ContinuationImpl {

   public final AdvancedHomeFragment fragment;
   public Object result;
   public int resumeState;

   public HomeContinuation(AdvancedHomeFragment fragment, Continuation completion) {
      super(completion);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Both fields are written before the call below, so their values are already in place when
      // loadFavorites receives this continuation.
      this.result = result;
      this.resumeState |= Integer.MIN_VALUE;
      return AdvancedHomeFragment.loadFavorites(this.fragment, this);
   }
}
