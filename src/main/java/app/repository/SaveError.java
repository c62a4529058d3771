package app.repository;

import app.download.DownloadFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * SaveResult failure variant that carries a message. Equality and hash depend on the message
 * alone.
 */
public final class SaveError extends SaveResult {
    public final String message;

    public SaveError(String message) {
        this.message = message;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SaveError)) return false;

        return Intrinsics.areEqual(this.message, ((SaveError) other).message);
    }

    public int hashCode() {
        // Dereferences message, which the constructor does not null-check.
        return this.message.hashCode();
    }

    public String toString() {
        // The text is built by DownloadFormatter.appendString from the prefix, the message and the
        // parenthesis.
        return DownloadFormatter.appendString(new StringBuilder("Error(message="), this.message, ")");
    }

}
