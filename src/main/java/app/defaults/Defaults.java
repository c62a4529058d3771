package app.defaults;

import U0.k_2;
import U0.y_2;

import g1.d_2;

import t.e_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class Defaults {
   /**
    * Built once when the class loads; every class argument passed here is Object.class.
    */
   public static final y_2 DEFAULTS = new y_2(
      Object.class, Object.class, Object.class, Collections.singletonList(new k_2(
            Object.class, Object.class, Object.class, Collections.emptyList(),
            new d_2(0), null)),
      null);

   public final e_2 store = new e_2();
   /**
    * Starts as null and is only read or replaced through the atomic reference.
    */
   public final AtomicReference<Object> pending = new AtomicReference<>();
}
