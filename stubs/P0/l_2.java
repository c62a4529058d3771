// Stand-in under the shrunk name P0.l_2: com.android.billingclient.api.QueryProductDetailsParams.Product and its Builder.
package P0;

import com.android.billingclient.api.QueryProductDetailsParams;

public final class l_2 {
    /** Builder: setProductId */
    public String k;
    /** Builder: setProductType */
    public String l;
    /** productId */
    public final String a;
    /** productType */
    public final String b;

    /** The builder. */
    public l_2() {
        this.a = null;
        this.b = null;
    }

    /** build() */
    public l_2(l_2 builder) {
        this.a = builder.k;
        this.b = builder.l;
    }

    QueryProductDetailsParams.Product product() {
        return QueryProductDetailsParams.Product.newBuilder().setProductId(a).setProductType(b).build();
    }
}
