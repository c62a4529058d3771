/*
 * Frame for VodRepository.saveSyncMeta that carries two booleans, a timestamp and a cache key
 * across suspension. invokeSuspend records the resumed value and hands itself back to
 * saveSyncMeta.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncSubscriptionCont extends ContinuationImpl {
   public boolean fromCache;
   public boolean forceSync;
   public long timestamp;
   public String cacheKey;
   public Object result;
   public int label;
   public final VodRepository repository;

   public SyncSubscriptionCont(VodRepository vodRepository, Continuation $completion) {
      super($completion);
      this.repository = vodRepository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit flags a resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.saveSyncMeta(false, false, this);
   }
}
