/*
 * Gson deserializer that SingletonFactory kind 7 registers for the two Xtream data classes, each
 * instance bound to its own class. It ignores typeOfT, and when it parses, it uses the class given
 * at construction.
 */
package app.playlist;

import com.google.gson.JsonDeserializationContext;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import reflection.ReflectUtils;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** Parses only JSON objects into {@link #type}; arrays, nulls and primitives yield null. */
public final class TypedJsonDeserializer implements JsonDeserializer<Object> {
   public final Class type;

   public TypedJsonDeserializer(Class type) {
      this.type = type;
   }

   @Override
   public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      if (json instanceof JsonArray) {
         return null;
      } else if (json instanceof JsonNull) {
         return null;
      } else if (!(json instanceof JsonObject)) {
         return null;
      } else {
         // Uses the plain Gson from GsonProvider.gson, not the context or the kind 7 Gson, because
         // those would route this class back to this deserializer and recurse.
         Gson gson = (Gson)GsonProvider.gson.getValue();
         Object parsed = gson.fromJson(json, TypeToken.get(this.type));
         // The parsed value is cast to the class that ReflectUtils.toObjectType returns for type;
         // a mismatch raises ClassCastException.
         return ReflectUtils.toObjectType(this.type).cast(parsed);
      }
   }
}
