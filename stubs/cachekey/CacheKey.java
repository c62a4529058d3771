// Stand-in under the shrunk name cachekey.CacheKey: com.bumptech.glide.load.Key (updateDiskCacheKey renamed updateDigest).
package cachekey;

import java.security.MessageDigest;

public interface CacheKey {
    void updateDigest(MessageDigest messageDigest);
}
