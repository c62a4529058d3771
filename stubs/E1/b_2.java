// Stand-in under the shrunk name E1.b_2: com.google.android.gms.ads.identifier.AdvertisingIdClient (b=start, d=getInfo, a=finish, c=timing report).
package E1;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class b_2 extends AdvertisingIdClient {

    public b_2(Context context) {
        super(context);
    }

    public final void b() throws Exception {
        start();
    }

    public final a_2 d() throws Exception {
        return new a_2(getInfo());
    }

    public final void a() {
        zza();
    }

    /** The library's own timing report of one lookup; nothing to report to here. */
    public static void c(a_2 info, long elapsedMs, Throwable error) {
    }
}
