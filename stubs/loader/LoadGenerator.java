// Stand-in under the shrunk name loader.LoadGenerator: com.bumptech.glide.load.engine.SourceGenerator's state (loadData, cb, originalKey, helper's strategy, dataToCache).
package loader;

import keys.Key;
import model.registry.LoadEntry;

public class LoadGenerator {
    /** DecodeHelper, as far as SourceGenerator reads it. */
    public static class Helper {
        public CachePolicy cachePolicy;
    }

    public LoadEntry loadEntry;
    public GeneratorCallback callback;
    public Key originalKey;
    public Helper helper;
    public Object dataToCache;
}
