// Stand-in under the shrunk name P0.h_2: hands on to com.android.billingclient.api.ProductDetails.
package P0;

import com.android.billingclient.api.ProductDetails;

public final class h_2 {
    public final ProductDetails details;
    /** getProductId() */
    public final String c;

    public h_2(ProductDetails details) {
        this.details = details;
        this.c = details.getProductId();
    }

    /** getOneTimePurchaseOfferDetails() */
    public g_2 a() {
        ProductDetails.OneTimePurchaseOfferDetails offer = details.getOneTimePurchaseOfferDetails();
        return offer == null ? null : new g_2(offer);
    }

    /** The package name (zza()). */
    public String f() {
        return details.zza();
    }
}
