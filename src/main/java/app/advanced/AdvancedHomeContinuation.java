/*
 * Holds the resume state for the home fragment's suspending loadResumeItems call: the last result,
 * a state word and the fragment. On resumption it hands itself back to that method.
 */
package app.advanced;

import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdvancedHomeContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final AdvancedHomeFragment fragment;

   public AdvancedHomeContinuation(AdvancedHomeFragment fragment, Continuation continuation) {
      super(continuation);
      this.fragment = fragment;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of state and leaves the lower bits as they were, before re-entering
      // loadResumeItems with this object.
      this.state |= Integer.MIN_VALUE;
      return AdvancedHomeFragment.loadResumeItems(this.fragment, this);
   }
}
