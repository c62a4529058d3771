// Stand-in under the shrunk name B3.b_2: the builder fields of com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.
package B3;

public final class b_2 {
    public final int kind;
    /** old purchase token */
    public String c;
    /** replacement mode */
    public int b;
    /** original external transaction id */
    public String d;

    public b_2(int kind) {
        this.kind = kind;
    }
}
