// Stand-in under the shrunk name util.BoundedCache: com.bumptech.glide.util.LruCache.
package util;

import com.bumptech.glide.util.LruCache;

public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(long size) {
        super(size);
    }
}
