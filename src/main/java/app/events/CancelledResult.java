/*
 * Stateless PurchaseResult for a cancelled purchase, shared through the single INSTANCE created
 * when the class loads.
 */
package app.events;

public final class CancelledResult extends PurchaseResult {
    public static final CancelledResult INSTANCE;
    static { INSTANCE = new CancelledResult(); }
}
