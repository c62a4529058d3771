// Stand-in under the shrunk name P0.o_2: the task of BillingClient.queryPurchasesAsync for in-app products.
package P0;

import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.concurrent.Callable;

/**
 * Requests in-app purchases through the owner's client; the listener receives the results.
 */
public final class o_2 implements Callable<Object> {
    private final BillingClientImpl owner;
    private final PurchasesResponseListener listener;

    public o_2(BillingClientImpl owner, PurchasesResponseListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public Object call() {
        owner.client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener);
        return null;
    }
}
