// Stand-in under the shrunk name messaging.MessengerCompat: the IMessengerCompat binder (com.google.android.gms.iid)
// that cloudmessaging's IPC client talks to.
package messaging;

import android.os.IBinder;

public final class MessengerCompat {
    public final IBinder binder;

    public MessengerCompat(IBinder binder) {
        this.binder = binder;
    }
}
