package playback;

import androidx.media3.datasource.DataSource;

/**
 * Network data source factory for stream URLs: DefaultDataSource uses it for http(s) URIs and
 * reads local (file:, content:) URIs itself. Each data source comes from the upstream OkHttp
 * factory, which carries the player's User-Agent.
 */
public final class StreamDataSourceFactory implements DataSource.Factory {
    public final DataSource.Factory upstream;

    public StreamDataSourceFactory(DataSource.Factory upstream) {
        this.upstream = upstream;
    }

    @Override
    public DataSource createDataSource() {
        return upstream.createDataSource();
    }
}
