// Stand-in under the shrunk name billinglog.LogTransport: Play Billing's log transport (com.android.billingclient.api.zzcn):
// sends each message as a datatransport Event unless set-up failed.
package billinglog;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zze;

public final class LogTransport {
    public Transport transport;
    /** Set when the transport could not be created. */
    public boolean disabled;

    @SuppressWarnings("unchecked")
    public void log(Object message) {
        if (disabled) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            transport.send(Event.ofData(message));
        } catch (Throwable th) {
            zze.zzl("BillingLogger", "logging failed.");
        }
    }
}
