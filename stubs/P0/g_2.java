// Stand-in under the shrunk name P0.g_2: hands on to com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails.
package P0;

import com.android.billingclient.api.ProductDetails;

public final class g_2 {
    /** getFormattedPrice() */
    public final String a;
    /** the offer token (zzb(), "offerIdToken") */
    public final String b;

    public g_2(ProductDetails.OneTimePurchaseOfferDetails offer) {
        this.a = offer.getFormattedPrice();
        this.b = offer.zzb();
    }
}
