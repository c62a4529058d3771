/*
 * CheckResult variant for a failure with a message and an optional numeric code. Two errors are
 * equal when message and code both match, and a null code matches only null.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorWithCode extends CheckResult {
    public final Integer code;
    public final String message;

    public ErrorWithCode(String message, Integer code) {
        super();
        // The message must be non-null; the code may be null.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.code = code;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorWithCode)) return false;
        ErrorWithCode error = (ErrorWithCode) other;
        if (!Intrinsics.areEqual(this.message, error.message)) return false;
        return Intrinsics.areEqual(this.code, error.code);
    }

    public final int hashCode() {
        Integer num = this.code;
        // A null code adds 0, so the hash is then just the message hash times 31.
        return (this.message.hashCode() * 31) + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        return "Error(message=" + this.message + ", code=" + this.code + ")";
    }
}
