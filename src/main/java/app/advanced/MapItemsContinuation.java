/*
 * Suspending block that pairs each AdvPoster with its title as a NormalizedName and returns the
 * pairs in the same order as the input. It ignores the coroutine scope: create builds a fresh
 * instance over the same list, and invoke starts it straight away with Unit.
 */
package app.advanced;

import app.playlist.NormalizedName;
import app.playlist.TitleMatcher;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MapItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final List<AdvPoster> items;

   public MapItemsContinuation(List<AdvPoster> items, Continuation continuation) {
      super(2, continuation);
      this.items = items;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The list reference is shared with the new instance, not copied.
      return new MapItemsContinuation(this.items, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((MapItemsContinuation)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the coroutine resumed with a failure, this rethrows it before any work is done.
      ResultKt.throwOnFailure(result);
      TitleMatcher matcher = TitleMatcher.INSTANCE;
      Iterable items = this.items;
      Intrinsics.checkNotNullParameter(items, "items");
      // The list is presized to the item count when the items form a Collection, and to 10
      // otherwise.
      ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

      for (Object item : items) {
         // Each entry keeps the original item alongside its title, so callers can map a match back
         // to its poster.
         list.add(new NormalizedName(item, ((AdvPoster)item).title));
      }

      return list;
   }
}
