// Stand-in under the shrunk name com.bumptech.glide.load.data.e_2: com.bumptech.glide.load.data.DataFetcher with getDataSource renamed e.
package com.bumptech.glide.load.data;

import com.bumptech.glide.load.DataSource;

public interface e_2 extends DataFetcher<Object> {
    DataSource e();

    @Override
    default DataSource getDataSource() {
        return e();
    }
}
