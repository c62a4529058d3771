package app.repository;

public final class SyncResult {
    public final int programCount;
    public final long durationMs;

    public SyncResult(int programCount, long durationMs) {
        this.programCount = programCount;
        this.durationMs = durationMs;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SyncResult)) return false;
        SyncResult that = (SyncResult) other;
        if (this.programCount != that.programCount) return false;

        return durationMs == that.durationMs;
    }

    public final int hashCode() {
        // Example: programCount 2 and durationMs 5 give 2 * 31 + 5 = 67. Both fields feed equals
        // too.
        return Long.hashCode(durationMs) + (Integer.hashCode(programCount) * 31);
    }

    public final String toString() {
        return "SyncResult(programCount=" + programCount + ", durationMs=" + durationMs + ")";
    }
}
