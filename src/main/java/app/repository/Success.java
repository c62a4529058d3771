/*
 * Success holds the listed PlaylistList as the success case of PlaylistResult, and equality
 * compares only that list.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

/**
 * The device's playlists, listed.
 */
public final class Success extends PlaylistResult {
    public final PlaylistList response;

    public Success(PlaylistList response) {
        // Throws on a null response, which lets hashCode use response without a null check.
        Intrinsics.checkNotNullParameter(response, "response");
        this.response = response;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Success)) return false;
        return Intrinsics.areEqual(this.response, ((Success) other).response);
    }

    public final int hashCode() {
        return this.response.hashCode();
    }

    public final String toString() {
        return "Success(response=" + this.response + ")";
    }
}
