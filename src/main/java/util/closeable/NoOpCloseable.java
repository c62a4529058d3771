/*
 * Closeable whose close does nothing. Callers can share the single INSTANCE.
 */
package util.closeable;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

    @Override
    public void close() {}
}
