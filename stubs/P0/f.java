// Stand-in under the shrunk name P0.f: hands on to com.android.billingclient.api.BillingResult.
package P0;

import com.android.billingclient.api.BillingResult;

public final class f {
    /** getResponseCode() */
    public final int a;
    /** getDebugMessage() */
    public final String b;

    public f(BillingResult result) {
        this.a = result.getResponseCode();
        this.b = result.getDebugMessage();
    }
}
