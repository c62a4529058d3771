/*
 * Immutable value with value-based equality, hashing and a Block(...) toString, holding a provider
 * status, a required name and a nullable expiry.
 */
package app.playlist;

import kotlin.jvm.internal.Intrinsics;

/** A block notice for a playlist: its status, name and optional expiry. */
public final class PlaylistBlock {
    public final ProviderStatus status;
    /** The playlist's display name. */
    public final String playlistName;
    /** Expiry time in ms, or null when there is none. */
    public final Long expiredAtMs;

    /**
     * Status and name are rejected when null, while expiry may be null, so equals and hashCode
     * only have to guard the expiry.
     */
    public PlaylistBlock(ProviderStatus status, String playlistName, Long expiredAtMs) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(playlistName, "playlistName");
        this.status = status;
        this.playlistName = playlistName;
        this.expiredAtMs = expiredAtMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaylistBlock)) return false;
        PlaylistBlock o = (PlaylistBlock) other;
        // Status is compared by reference, and the name and nullable expiry with areEqual, so two
        // null expiries count as equal.
        if (this.status != o.status) return false;
        if (!Intrinsics.areEqual(this.playlistName, o.playlistName)) return false;
        if (!Intrinsics.areEqual(this.expiredAtMs, o.expiredAtMs)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = status.hashCode();
        hash = hash * 31 + playlistName.hashCode();
        // A missing expiry hashes as 0, which keeps hashCode consistent with equals when both
        // expiries are null.
        hash = hash * 31 + (expiredAtMs == null ? 0 : expiredAtMs.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return "Block(status=" + status + ", playlistName=" + playlistName + ", expiredAtMs=" + expiredAtMs + ")";
    }
}
