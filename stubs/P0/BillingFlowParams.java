// Stand-in under the shrunk name P0.BillingFlowParams: hands on to com.android.billingclient.api.BillingFlowParams.
package P0;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    public boolean a;
    public boolean b;
    public String c;
    public String d;
    public B3.b_2 e;
    /** The product details params (d_2). */
    public List f;
    public ArrayList<Object> g;

    com.android.billingclient.api.BillingFlowParams params() {
        List<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
        for (Object params : f) {
            list.add(((d_2) params).params());
        }
        return com.android.billingclient.api.BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build();
    }
}
