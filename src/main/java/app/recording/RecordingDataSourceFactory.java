package app.recording;

import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TeeDataSource;

/**
 * Wraps the player's HTTP data sources so that, while RecordingManager records, the bytes read are
 * also written to the recording file.
 */
public final class RecordingDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory upstream;

    public RecordingDataSourceFactory(DataSource.Factory upstream) {
        this.upstream = upstream;
    }

    @Override
    public DataSource createDataSource() {
        return new TeeDataSource(upstream.createDataSource(), new DataSink() {
            @Override
            public void open(DataSpec dataSpec) {
            }

            @Override
            public void write(byte[] buffer, int offset, int length) {
                RecordingManager.INSTANCE.write(buffer, offset, length);
            }

            @Override
            public void close() {
            }
        });
    }
}
