/*
 * Frame for ChannelRepository.pruneStaleFavorites that keeps a saved repository reference and a
 * stash object across suspension. invokeSuspend records the resumed value and hands itself back to
 * pruneStaleFavorites.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPlaylistDetailsCont extends ContinuationImpl {
   public ChannelRepository savedRepository;
   public Object stash;
   public Object result;
   public int label;
   public final ChannelRepository repository;

   public LoadPlaylistDetailsCont(ChannelRepository channel, Continuation $completion) {
      super($completion);
      this.repository = channel;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit flags a resume.
      this.label |= Integer.MIN_VALUE;
      return this.repository.pruneStaleFavorites(null, this);
   }
}
