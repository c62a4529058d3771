// Stand-in for Firebase Cloud Messaging's host side (Google Play services): hands a FirebaseMessagingService its token and data messages.
// (Not in package standin: that package stays outside the Robolectric sandbox, and this class must run inside it.)
package fcmstandin;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public final class FcmStandIn {
    private FcmStandIn() {
    }

    /** A new registration token, as the host hands it over after (re)registration. */
    public static void newToken(FirebaseMessagingService service, String token) {
        service.onNewToken(token);
    }

    /** A data message with the given key/value pairs. */
    public static void dataMessage(FirebaseMessagingService service, Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : data.entrySet()) bundle.putString(e.getKey(), e.getValue());
        service.onMessageReceived(new RemoteMessage(bundle));
    }
}
