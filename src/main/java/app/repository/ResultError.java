/*
 * PlaylistResult failure variant that carries a message. Equality and hash depend on the message
 * alone.
 */
package app.repository;

import app.download.DownloadFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class ResultError extends PlaylistResult {
    public final String message;

    public ResultError(String message) {
        this.message = message;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ResultError)) return false;
        return Intrinsics.areEqual(this.message, ((ResultError) other).message);
    }

    public final int hashCode() {
        // Dereferences message, which the constructor does not null-check.
        return this.message.hashCode();
    }

    public final String toString() {
        // The text is built by DownloadFormatter.appendString from the prefix, the message and the
        // parenthesis.
        return DownloadFormatter.appendString(new StringBuilder("Error(message="), this.message, ")");
    }
}
