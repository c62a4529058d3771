/*
 * Keeps the locals of ChannelRepository.markPlaylistSynced, a timestamp and a key, across
 * suspension. invokeSuspend stores the incoming value and re-enters markPlaylistSynced with this
 * frame.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAccountInfoCont extends ContinuationImpl {
   public long timestamp;
   public Object result;
   public int label;
   public String key;
   public final ChannelRepository repository;

   public LoadAccountInfoCont(ChannelRepository channel, Continuation $completion) {
      super($completion);
      this.repository = channel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit flags a resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.markPlaylistSynced(this);
   }
}
