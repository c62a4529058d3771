// Stand-in under the shrunk name messaging.MessengerClient: com.google.android.gms.cloudmessaging.Rpc.
package messaging;

import android.content.Context;

import com.google.android.gms.cloudmessaging.Rpc;

public class MessengerClient extends Rpc {
    public MessengerClient(Context context) {
        super(context);
    }
}
