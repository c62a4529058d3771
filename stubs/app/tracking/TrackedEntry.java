// Stand-in under the shrunk name app.tracking.TrackedEntry (unidentified library class): an entry an EntryTracker records.
package app.tracking;

public class TrackedEntry {
}
