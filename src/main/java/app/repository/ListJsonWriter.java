/*
 * Serializes the held list to the Writer that invoke receives, using the Gson instance returned by
 * VodRepository.getJsonLazy. Both switch branches run the same serialization, so the value of kind
 * does not change the output. I/O failures surface as Gson's unchecked JsonIOException.
 */
package app.repository;

import com.google.gson.JsonIOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.io.Writer;
import java.util.List;

/**
 * Serializes the list as JSON into the writer it is invoked with.
 */
public final class ListJsonWriter implements Function1 {
   public final List<?> items;
   public final VodRepository repository;
   public final int kind;

   public ListJsonWriter(VodRepository vodRepository, List<?> list, int i) {
      this.kind = i;
      this.repository = vodRepository;
      this.items = list;
   }

   @Override
   public final Object invoke(Object w) {
      int kind = this.kind;
      Writer writer = (Writer) w;
      switch (kind) {
         case 0:
            com.google.gson.Gson converter = (com.google.gson.Gson) this.repository.getJsonLazy();
            List<?> value = this.items;
            // The list's runtime class, such as ArrayList, is passed as the declared type. Gson
            // therefore sees no element type parameter and chooses adapters from each element's
            // runtime class.
            Class<?> type = value.getClass();
            try {
               converter.toJson(value, type, converter.newJsonWriter(writer));
               return Unit.INSTANCE;
            } catch (IOException e) {
               // invoke cannot declare checked exceptions, so an IOException from the writer is
               // rethrown wrapped in JsonIOException.
               throw new JsonIOException(e);
            }
         default:
            com.google.gson.Gson converter2 = (com.google.gson.Gson) this.repository.getJsonLazy();
            List<?> list = this.items;
            Class<?> type2 = list.getClass();
            try {
               converter2.toJson(list, type2, converter2.newJsonWriter(writer));
               break;
            } catch (IOException e) {
               throw new JsonIOException(e);
            }
      }

      return Unit.INSTANCE;
   }
}
