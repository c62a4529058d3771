// Stand-in under the shrunk name events.PendingEvent (library class, unidentified): an event that runs on its
// serial executor.
package events;

public abstract class PendingEvent implements Runnable {
    public Object executor;
}
