// Stand-in under the shrunk name E1.a_2: com.google.android.gms.ads.identifier.AdvertisingIdClient.Info (field b = getId()).
package E1;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class a_2 {
    public final String b;
    public final boolean limitAdTracking;

    public a_2(AdvertisingIdClient.Info info) {
        this.b = info.getId();
        this.limitAdTracking = info.isLimitAdTrackingEnabled();
    }
}
