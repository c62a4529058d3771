// Stand-in under the shrunk name D.a_2: the API 29 helpers that set or clear the notification delegate (Play services proxy).
package D;

import android.app.NotificationManager;

public final class a_2 {
    private a_2() {
    }

    // setNotificationDelegate("com.google.android.gms")
    public static void l(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    // setNotificationDelegate(null)
    public static void v(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }
}
