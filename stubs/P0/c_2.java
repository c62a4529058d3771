// Stand-in under the shrunk name P0.c_2: com.android.billingclient.api.BillingClientStateListener.
package P0;

public interface c_2 {
    /** onBillingServiceDisconnected() */
    void a();

    /** onBillingSetupFinished(BillingResult) */
    void c(f billingResult);
}
