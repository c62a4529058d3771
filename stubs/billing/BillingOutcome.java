// Stand-in under the shrunk name billing.BillingOutcome: hands on to com.android.billingclient.api.BillingResult.
package billing;

import com.android.billingclient.api.BillingResult;

public final class BillingOutcome {
    /** getResponseCode() */
    public final int responseCode;
    /** getDebugMessage() */
    public final String debugMessage;

    public BillingOutcome(BillingResult result) {
        this.responseCode = result.getResponseCode();
        this.debugMessage = result.getDebugMessage();
    }
}
