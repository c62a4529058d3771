// Stand-in under the shrunk name billing.StandardBillingClient: the client that BillingClient.Builder.build() makes.
package billing;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Only context and listener reach the superclass; pendingPurchasesParams is ignored.
 */
public final class StandardBillingClient extends P0.BillingClientImpl {
    public StandardBillingClient(Object pendingPurchasesParams, Context context, PurchasesUpdatedListener listener,
            BillingClientBuilder builder) {
        super(context, listener);
    }

    public StandardBillingClient(Object pendingPurchasesParams, Context context, BillingClientBuilder builder) {
        super(context, builder.listener);
    }
}
