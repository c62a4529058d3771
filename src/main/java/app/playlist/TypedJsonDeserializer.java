package app.playlist;

import app.compat.FactoryHelper;

import json.ArrayNode;
import json.ElementDeserializer;
import json.ElementNode;
import json.JsonConverter;
import json.NullNode;
import json.ObjectNode;
import reflection.ReflectUtils;
import runtime.Intrinsics;
import tokens.TypeToken;

import java.lang.reflect.Type;

/** Parses only JSON objects into {@link #type}; arrays, nulls and primitives yield null. */
public final class TypedJsonDeserializer implements ElementDeserializer {
   public final Class type;

   public TypedJsonDeserializer(Class type) {
      this.type = type;
   }

   @Override
   public final Object deserialize(ElementNode json, Type typeOfT, FactoryHelper context) {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      if (json instanceof ArrayNode) {
         return null;
      } else if (json instanceof NullNode) {
         return null;
      } else if (!(json instanceof ObjectNode)) {
         return null;
      } else {
         // The plain converter is used, so the adapter registered for this type is not entered
         // again.
         JsonConverter gson = (JsonConverter)GsonProvider.gson.getValue();
         Object parsed = gson.fromJson(json, new TypeToken<>(this.type));
         // Class.cast throws ClassCastException if the parsed value is not of that class.
         return ReflectUtils.toObjectType(this.type).cast(parsed);
      }
   }
}
