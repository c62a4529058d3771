// Stand-in under the shrunk name ui.SystemBarsHelper (an R8-merged class): kind 9 is Play Billing's log-event
// Transformer (com.android.billingclient.api.zzcm): the message's bytes, zzfv.zzh().
package ui;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzfv;

public final class SystemBarsHelper implements Transformer<Object, byte[]> {
    public final int kind;

    public SystemBarsHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public byte[] apply(Object message) {
        return ((zzfv) message).zzh();
    }
}
