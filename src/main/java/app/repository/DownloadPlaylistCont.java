/*
 * Suspension frame for ProviderClaimRepository.markNotificationsRead. It keeps the last resumed
 * value and the state label, and invokeSuspend hands itself back to that method so it can
 * continue.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadPlaylistCont extends ContinuationImpl {
   public Object result;
   public int label;
   public final ProviderClaimRepository repository;

   public DownloadPlaylistCont(ProviderClaimRepository provider, Continuation $completion) {
      super($completion);
      this.repository = provider;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit flags the resume to the re-entered method.
      this.label |= Integer.MIN_VALUE;
      return this.repository.markNotificationsRead(null, null, this);
   }
}
