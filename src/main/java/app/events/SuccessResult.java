/*
 * PurchaseResult for a completed purchase that carries its number of months. Two results are equal
 * exactly when their months match, and the hash uses the same value.
 */
package app.events;

public final class SuccessResult extends PurchaseResult {
    public final int months;
    public SuccessResult(int months) { this.months = months; }
    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SuccessResult)) return false;
        SuccessResult other = (SuccessResult) obj;
        return months == other.months;
    }
    @Override public final int hashCode() { return Integer.hashCode(months); }
    @Override public final String toString() { return "Success(months=" + months + ")"; }
}
