// Stand-in under the shrunk name P0.d_2: com.android.billingclient.api.BillingFlowParams.ProductDetailsParams and its Builder.
package P0;

import com.android.billingclient.api.BillingFlowParams;

public final class d_2 {
    /** Builder: setProductDetails */
    public h_2 b;
    /** Builder: setOfferToken */
    public String c;
    /** productDetails */
    public final h_2 a;
    private final String offerToken;

    /** The builder. */
    public d_2() {
        this.a = null;
        this.offerToken = null;
    }

    /** build() */
    public d_2(d_2 builder) {
        this.a = builder.b;
        this.offerToken = builder.c;
    }

    BillingFlowParams.ProductDetailsParams params() {
        BillingFlowParams.ProductDetailsParams.Builder builder =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(a.details);
        if (offerToken != null) builder.setOfferToken(offerToken);
        return builder.build();
    }
}
