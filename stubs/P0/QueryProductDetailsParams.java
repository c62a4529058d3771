// Stand-in under the shrunk name P0.QueryProductDetailsParams: hands on to com.android.billingclient.api.QueryProductDetailsParams.
package P0;

import java.util.ArrayList;
import java.util.List;

public final class QueryProductDetailsParams {
    /** The products (l_2). */
    public List a;

    com.android.billingclient.api.QueryProductDetailsParams params() {
        List<com.android.billingclient.api.QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Object product : a) {
            products.add(((l_2) product).product());
        }
        return com.android.billingclient.api.QueryProductDetailsParams.newBuilder().setProductList(products).build();
    }
}
