/*
 * Holds one shared Glide LoadPath typed on Object, with a single DecodePath that has no decoders
 * and a UnitTranscoder. Each instance also carries an empty ArrayMap and an AtomicReference.
 */
package app.defaults;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class Defaults {
   public static final LoadPath DEFAULTS = new LoadPath(
      Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(
            Object.class, Object.class, Object.class, Collections.emptyList(),
            new UnitTranscoder(), null)),
      null);

   public final ArrayMap store = new ArrayMap();
   /**
    * Starts as null; the AtomicReference lets threads read and swap the value atomically.
    */
   public final AtomicReference<Object> pending = new AtomicReference<>();
}
