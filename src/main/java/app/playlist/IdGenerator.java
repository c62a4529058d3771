/*
 * Holds a single static AtomicInteger, starting at zero, shared process-wide.
 */
package app.playlist;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final AtomicInteger idCounter = new AtomicInteger(0);
}
