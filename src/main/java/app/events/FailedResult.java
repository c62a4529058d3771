/*
 * PurchaseResult that carries a non-null error message. Equality and hash depend only on the
 * message, so two failures with the same text compare equal.
 */
package app.events;

public final class FailedResult extends PurchaseResult {
    public final String message;
    public FailedResult(String message) {
        T4.h_2.f(message, "message");
        this.message = message;
    }
    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FailedResult)) return false;
        FailedResult other = (FailedResult) obj;
        return T4.h_2.a(message, other.message);
    }
    @Override public final int hashCode() { return message.hashCode(); }
    @Override public final String toString() { return "Failed(message=" + message + ")"; }
}
