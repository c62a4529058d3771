/*
 * Continuation for ChannelRepository.loadSeriesPage. On resume it re-enters that method with
 * itself and passes back either the suspension marker or the finished value wrapped in E4.j.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadEpgCont extends ContinuationImpl {
   public Object result;
   public int label;
   public final ChannelRepository repository;

   public LoadEpgCont(ChannelRepository channel, Continuation $completion) {
      super($completion);
      this.repository = channel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object result = this.repository.loadSeriesPage(0, this);
      // COROUTINE_SUSPENDED must pass through unchanged so the caller knows to wait, so only a
      // completed value is wrapped.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new E4.j(result);
   }
}
