/*
 * Saved frame for PlaylistValidator.probeM3u. The url field outlives a suspension, and
 * invokeSuspend re-enters probeM3u with this frame as its continuation.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchManageUrlCont extends ContinuationImpl {
   public String url;
   public Object result;
   public int label;
   public final PlaylistValidator validator;

   public FetchManageUrlCont(PlaylistValidator playlist, Continuation $completion) {
      super($completion);
      this.validator = playlist;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks this frame as resumed.
      this.label |= Integer.MIN_VALUE;
      return this.validator.probeM3u(null, this);
   }
}
