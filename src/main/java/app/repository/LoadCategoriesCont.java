/*
 * Frame for ChannelRepository.selectActiveProvider that keeps a key alive across suspension.
 * invokeSuspend records the resumed value and calls selectActiveProvider with this frame.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCategoriesCont extends ContinuationImpl {
   public Object result;
   public int label;
   public String key;
   public final ChannelRepository repository;

   public LoadCategoriesCont(ChannelRepository channel, Continuation $completion) {
      super($completion);
      this.repository = channel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks the resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.selectActiveProvider(this);
   }
}
