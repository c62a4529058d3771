/*
 * Continuation that keeps parsePlaylist's working values in its public fields between suspensions
 * and calls parsePlaylist again, with itself as the continuation, when resumed.
 */
package app.playlist;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashSet;
import java.util.LinkedHashMap;

/** Suspension state of {@link PlaylistParser#parsePlaylist}. */
public final class ResumableCall extends ContinuationImpl {
   public Serializable value;
   public Function1 resolver;
   public Function2 fallback;
   public LinkedHashMap entries;
   public HashSet seen;
   public Object key;
   public int state;
   public int index;
   public int count;
   public Object result;
   public final PlaylistParser owner;

   public ResumableCall(PlaylistParser owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) throws IOException {
      this.result = result;
      // Setting the sign bit of state before re-entering parsePlaylist marks the call as a
      // resumption rather than a fresh start; the other arguments are passed as null or zero.
      this.state |= Integer.MIN_VALUE;
      return this.owner.parsePlaylist(null, null, 0, null, null, this);
   }
}
