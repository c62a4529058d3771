// Stand-in under the shrunk name loader.GeneratorCallback: com.bumptech.glide.load.engine.DataFetcherGenerator.FetcherReadyCallback.
package loader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.e_2;

import keys.Key;

public interface GeneratorCallback {
    void reschedule();

    /**
     * Glide names this onDataFetcherReady, and the next one onDataFetcherFailed.
     */
    void onDataReady(Key sourceKey, Object data, e_2 fetcher, DataSource dataSource, Key attemptedKey);

    void onLoadFailed(Key attemptedKey, Exception e, e_2 fetcher, DataSource dataSource);
}
