/*
 * Holds two lazily built Gson instances: a plain one from SingletonFactory kind 6 and one with
 * custom deserializers from kind 7. getGson returns the second.
 */
package app.playlist;

import core.LazyValue;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class GsonProvider {
   public static final LazyValue gson = new LazyValue(new SingletonFactory(6));
   public static final LazyValue gsonWithTypeAdapters = new LazyValue(new SingletonFactory(7));

   public static final Gson getGson() {
      Object value = gsonWithTypeAdapters.getValue();
      Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
      return (Gson)value;
   }
}
