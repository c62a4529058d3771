// Stand-in under the shrunk name billing.BillingClientBuilder: the fields of com.android.billingclient.api.BillingClient.Builder.
package billing;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class BillingClientBuilder {
    public final Context context;
    /** setListener */
    public PurchasesUpdatedListener listener;
    /** enablePendingPurchases */
    public boolean pendingPurchasesEnabled;
    /** The PendingPurchasesParams. */
    public Object helper;

    public BillingClientBuilder(Context context) {
        this.context = context;
    }

    public boolean isPendingEnabled() {
        return pendingPurchasesEnabled;
    }
}
