package app.playlist;

import app.compat.FactoryHelper;

import collections.EmptyValue;
import json.ArrayNode;
import json.ElementDeserializer;
import json.ElementNode;
import json.JsonConverter;
import json.NullNode;
import runtime.Intrinsics;
import tokens.TypeToken;

import java.lang.reflect.Type;

/** A JSON array yields an empty value and JSON null yields null; anything else is parsed normally. */
public final class LenientJsonAdapter implements ElementDeserializer {
   @Override
   public final Object deserialize(ElementNode json, Type typeOfT, FactoryHelper context) {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      if (json instanceof ArrayNode) {
         // An array becomes EmptyValue.INSTANCE whatever its contents, instead of a parse error.
         // JSON null becomes null.
         return EmptyValue.INSTANCE;
      } else if (json instanceof NullNode) {
         return null;
      } else {
         // The plain converter is used. The converter this adapter is registered in would route
         // the same type back here.
         JsonConverter gson = (JsonConverter)GsonProvider.gson.getValue();
         return gson.fromJson(json, new TypeToken<>(typeOfT));
      }
   }
}
