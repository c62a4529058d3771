/*
 * In-progress variant of SyncOutcome2 that pairs a step label with a percent; equality needs both
 * to match.
 */
package app.playlist;

import kotlin.jvm.internal.Intrinsics;

/** A sync is in progress — the human-readable step and a percent. */
public final class RunningState extends SyncOutcome2 {
    public final String step;
    public final int percent;

    /**
     * The percent is stored exactly as given, with no clamping to 0..100.
     */
    public RunningState(String step, int percent) {
        this.step = step;
        this.percent = percent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RunningState)) return false;
        RunningState o = (RunningState) other;
        if (!Intrinsics.areEqual(this.step, o.step)) return false;
        if (this.percent != o.percent) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = step.hashCode();
        // Example: step "Channels" with percent 40 hashes as "Channels".hashCode()*31 + 40.
        hash = hash * 31 + Integer.hashCode(percent);
        return hash;
    }

    @Override
    public String toString() {
        return "Running(step=" + step + ", percent=" + percent + ")";
    }
}
