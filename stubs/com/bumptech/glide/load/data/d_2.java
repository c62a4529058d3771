// Stand-in under the shrunk name com.bumptech.glide.load.data.d_2: com.bumptech.glide.load.data.DataFetcher.DataCallback with the renamed members (d = onDataReady, c = onLoadFailed).
package com.bumptech.glide.load.data;

public interface d_2 extends DataFetcher.DataCallback<Object> {

    void d(Object data);

    void c(Exception e);

    @Override
    default void onDataReady(Object data) {
        d(data);
    }

    @Override
    default void onLoadFailed(Exception e) {
        c(e);
    }
}
