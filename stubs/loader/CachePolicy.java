// Stand-in under the shrunk name loader.CachePolicy: com.bumptech.glide.load.engine.DiskCacheStrategy (isDataCacheable renamed isCacheable).
package loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CachePolicy {
    public final DiskCacheStrategy strategy;

    public CachePolicy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public boolean isCacheable(DataSource dataSource) {
        return strategy.isDataCacheable(dataSource);
    }
}
