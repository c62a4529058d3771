/*
 * Describes one day tab. offset is the key compared with the adapter's selection, and dayMs is the
 * millisecond instant formatted as the tab's date and year. equals and hashCode both use offset
 * and dayMs, so two entries are equal only when both match.
 */
package app.catchup.tasks;

public final class DayEntry {
    public final int offset;
    public final long dayMs;

    public DayEntry(int offset, long dayMs) {
        this.offset = offset;
        this.dayMs = dayMs;
    }

    @Override
    public final String toString() {
        return "DayEntry(offset=" + this.offset + ", dayMs=" + this.dayMs + ")";
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.offset);
        return (result * 31) + Long.hashCode(this.dayMs);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DayEntry)) {
            return false;
        }
        DayEntry dayEntry = (DayEntry) other;
        if (this.offset != dayEntry.offset) {
            return false;
        }
        return this.dayMs == dayEntry.dayMs;
    }
}
