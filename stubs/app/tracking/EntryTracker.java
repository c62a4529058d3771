// Stand-in under the shrunk name app.tracking.EntryTracker (unidentified library class): records the entries handed to
// it (DispatchLambda kind 12).
package app.tracking;

public interface EntryTracker {
    void track(TrackedEntry entry);
}
