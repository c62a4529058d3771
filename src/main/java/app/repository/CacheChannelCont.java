/*
 * Holds the suspended state of ChannelRepository.setChannelFavorite. The channel, group, name,
 * position and id fields keep their values across suspensions, and invokeSuspend re-enters that
 * method with this object once the awaited value arrives.
 */
package app.repository;

import com.beltaro.tv.data.model.CachedChannel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheChannelCont extends ContinuationImpl {
   public CachedChannel channel;
   public String group;
   public String name;
   public int position;
   public int id;
   public Object result;
   public int label;
   public final ChannelRepository repository;

   public CacheChannelCont(ChannelRepository channel, Continuation $completion) {
      super($completion);
      this.repository = channel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit of label marks this frame as resumed, while the low bits still pick the
      // suspension point.
      this.label |= Integer.MIN_VALUE;
      return this.repository.setChannelFavorite(0, null, null, this);
   }
}
