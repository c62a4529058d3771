/*
 * Frame for PlaylistValidator.probeXtream that keeps host, user and pass across suspension.
 * invokeSuspend stores the resumed value and calls probeXtream again with this frame.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveManageUrlCont extends ContinuationImpl {
   public Object result;
   public int label;
   public String host;
   public String user;
   public String pass;
   public final PlaylistValidator validator;

   public SaveManageUrlCont(PlaylistValidator playlist, Continuation $completion) {
      super($completion);
      this.validator = playlist;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // The sign bit marks the resume.
      this.label |= Integer.MIN_VALUE;
      return this.validator.probeXtream(null, null, null, this);
   }
}
