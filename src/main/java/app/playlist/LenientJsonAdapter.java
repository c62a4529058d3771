/*
 * Gson deserializer that SingletonFactory kind 7 registers for the map of episode lists described
 * by EpisodeMapTypeToken.
 */
package app.playlist;

import com.google.gson.JsonDeserializationContext;

import collections.EmptyValue;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** A JSON array yields an empty value and JSON null yields null; anything else is parsed normally. */
public final class LenientJsonAdapter implements JsonDeserializer<Object> {
   @Override
   public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      if (json instanceof JsonArray) {
         return EmptyValue.INSTANCE;
      } else if (json instanceof JsonNull) {
         return null;
      } else {
         // Parsing uses the plain Gson from GsonProvider.gson rather than the context, because the
         // context would look up the adapter registered for this same type and call back into this
         // method without end.
         Gson gson = (Gson)GsonProvider.gson.getValue();
         return gson.fromJson(json, TypeToken.get(typeOfT));
      }
   }
}
