/*
 * Continuation for ProviderClaimRepository.listPlaylists that stores the resumed value and the
 * label. invokeSuspend calls listPlaylists again with itself, so work picks up after the last
 * suspension.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPlaylistDataCont extends ContinuationImpl {
   public Object result;
   public int label;
   public final ProviderClaimRepository repository;

   public FetchPlaylistDataCont(ProviderClaimRepository provider, Continuation $completion) {
      super($completion);
      this.repository = provider;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks the resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.listPlaylists(null, this);
   }
}
