/*
 * Frame for VodRepository.getVodInfo that keeps an index across suspension. invokeSuspend stores
 * the resumed value and calls getVodInfo again with this frame.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSettingsCont extends ContinuationImpl {
   public int index;
   public Object result;
   public int label;
   public final VodRepository repository;

   public LoadSettingsCont(VodRepository vodRepository, Continuation $completion) {
      super($completion);
      this.repository = vodRepository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks the resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getVodInfo(0, this);
   }
}
