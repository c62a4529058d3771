/*
 * SyncState variant that carries a retry delay in seconds. It is compared and hashed by that
 * number alone.
 */
package app.repository;

import app.download.DownloadFormatter;

public final class Cooldown extends SyncState {
    public final int retryAfterSeconds;

    public Cooldown(int retryAfterSeconds) {
        this.retryAfterSeconds = retryAfterSeconds;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Cooldown)) return false;
        return this.retryAfterSeconds == ((Cooldown) other).retryAfterSeconds;
    }

    public final int hashCode() {
        return Integer.hashCode(this.retryAfterSeconds);
    }

    public final String toString() {
        // The text is built by DownloadFormatter.appendInt from the prefix, the seconds value and
        // the closing parenthesis.
        return DownloadFormatter.appendInt(new StringBuilder("Cooldown(retryAfterSeconds="), this.retryAfterSeconds, ")");
    }
}
