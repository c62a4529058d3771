/*
 * PlaylistResult variant that carries the device's active playlist info. Equality, hash and text
 * all derive from that one value.
 */
package app.repository;

import com.beltaro.tv.data.model.ActivePlaylistInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveSuccess extends PlaylistResult {

    public final ActivePlaylistInfo active;

    public ActiveSuccess(ActivePlaylistInfo active) {
        // Throws at once on a null argument, so hashCode can dereference active without a check.
        Intrinsics.checkNotNullParameter(active, "active");
        this.active = active;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActiveSuccess)) {
            return false;
        }
        return Intrinsics.areEqual(this.active, ((ActiveSuccess) other).active);
    }

    public final int hashCode() {
        return this.active.hashCode();
    }

    public final String toString() {
        return "Success(active=" + this.active + ")";
    }
}
