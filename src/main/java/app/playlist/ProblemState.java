/*
 * Failed-sync variant of SyncOutcome2 that wraps the failing ProviderResult. Its equality and
 * hashing delegate entirely to that result.
 */
package app.playlist;

import kotlin.jvm.internal.Intrinsics;

/** The last sync failed; carries the failing result. */
public final class ProblemState extends SyncOutcome2 {
    public final ProviderResult result;

    public ProblemState(ProviderResult result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProblemState)) return false;
        ProblemState o = (ProblemState) other;
        // areEqual defers to the result's own equals, so two problems match exactly when their
        // results do.
        if (!Intrinsics.areEqual(result, o.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @Override
    public String toString() {
        return "Problem(result=" + result + ")";
    }
}
