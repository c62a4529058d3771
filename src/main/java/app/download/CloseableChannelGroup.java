/*
 * Bundles a FileChannel with a list of closeables so they can be released together. close acts on
 * the list alone, so the channel is closed here only if the list also holds it.
 */
package app.download;

import kotlin.ResultKt;

import java.nio.channels.FileChannel;
import java.util.List;

public final class CloseableChannelGroup implements AutoCloseable {
    public final FileChannel channel;
    public final List closeables;

    public CloseableChannelGroup(List closeables, FileChannel channel) {
        this.closeables = closeables;
        this.channel = channel;
    }

    @Override
    public final void close() {
        // Closes every resource; a failing one does not stop the rest.
        for (AutoCloseable closeable : (List<AutoCloseable>) this.closeables) {
            try {
                closeable.close();
            } catch (Throwable e) {
                // The exception is wrapped and discarded, not rethrown.
                ResultKt.createFailure(e);
            }
        }
    }
}
