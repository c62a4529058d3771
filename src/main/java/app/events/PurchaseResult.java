package app.events;

/**
 * Outcome of a Play purchase handed to the purchase callback: SuccessResult (months granted),
 * FailedResult (message) or CancelledResult.
 */
public abstract class PurchaseResult {
}
