package app.repository;

import kotlin.jvm.internal.Intrinsics;

/**
 * A login that could not start or reach the server; message is what the login screen shows.
 */
public final class UrlLoginFailure extends SyncResult {
    public final String message;

    public UrlLoginFailure(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UrlLoginFailure)) return false;
        return Intrinsics.areEqual(this.message, ((UrlLoginFailure) other).message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "Failure(message=" + this.message + ")";
    }
}
