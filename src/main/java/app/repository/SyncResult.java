/*
 * Open CheckResult variant that records a program count and a duration in milliseconds. It
 * compares, hashes and prints by those two numbers.
 */
package app.repository;

public class SyncResult extends CheckResult {
    public final int programCount;
    public final long durationMs;

    /** For the playlist-status results (Success, Expired, Disabled, Unreachable) that extend this class. */
    protected SyncResult() {
        // Subclasses built this way carry 0 programs and 0 ms.
        this(0, 0L);
    }

    public SyncResult(int programCount, long durationMs) {
        this.programCount = programCount;
        this.durationMs = durationMs;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check accepts any SyncResult subclass, and only the two numbers are then
        // compared.
        if (!(other instanceof SyncResult)) return false;
        SyncResult that = (SyncResult) other;
        if (this.programCount != that.programCount) return false;

        return durationMs == that.durationMs;
    }

    public int hashCode() {
        // For example, 2 programs and 5 ms hash to 5 + 2 × 31 = 67.
        return Long.hashCode(durationMs) + (Integer.hashCode(programCount) * 31);
    }

    public String toString() {
        return "SyncResult(programCount=" + programCount + ", durationMs=" + durationMs + ")";
    }
}
