/*
 * A Runnable whose work is chosen by mode. Modes 0 and 1 reload a channel on a LiveTvFragment. Any
 * other mode updates the app's notification delegate and then signals a callback. The first
 * constructor takes the mode from the caller. The second constructor fixes it at 2, with a Context
 * as target and an e2.j as extra.
 */
package app.ui.handlers;

import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.ui.main.LiveTvFragment;

public final class DeferredTask implements Runnable {
    /**
     * target and extra are untyped and cast inside run according to mode, so pairing a constructor
     * with the wrong mode fails with a ClassCastException.
     */
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Object extra;

    public DeferredTask(LiveTvFragment fragment, Channel channel, boolean flag, int mode) {
        this.mode = mode;
        this.target = fragment;
        this.extra = channel;
        this.flag = flag;
    }

    public DeferredTask(android.content.Context target, boolean flag, e2.j extra) {
        this.mode = 2;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LiveTvFragment fragment = (LiveTvFragment) target;
                // The reload only happens if fragment.u() returns true and the fragment still has
                // a current channel.
                if (fragment.u()) {
                    Channel channel = fragment.currentChannel;
                    if (channel != null) {
                        com.beltaro.tv.data.model.Channel ch = (com.beltaro.tv.data.model.Channel) extra;
                        // The stream id is compared because the task runs after a delay. For
                        // example, if it was posted for stream 12 and the user has since moved to
                        // 15, nothing is reloaded.
                        if (channel.getStreamId() == ch.getStreamId()) {
                            LiveTvFragment.loadChannel(fragment, ch, flag, 1, 0L, 8);
                        }
                    }
                }
                return;
            }
            // Performs the same stream-id check and reload as mode 0. PlayerEventListener posts
            // mode 1 for error code 4001 and mode 0 for codes 3001 to 3004.
            case 1: {
                LiveTvFragment fragment = (LiveTvFragment) target;
                if (fragment.u()) {
                    Channel channel = fragment.currentChannel;
                    if (channel != null) {
                        com.beltaro.tv.data.model.Channel ch = (com.beltaro.tv.data.model.Channel) extra;
                        if (channel.getStreamId() == ch.getStreamId()) {
                            LiveTvFragment.loadChannel(fragment, ch, flag, 1, 0L, 8);
                        }
                    }
                }
                return;
            }
            default: {
                android.content.Context context = (android.content.Context) target;
                e2.j callback = (e2.j) extra;
                try {
                    // Only the app itself may change its notification delegate
                    if (android.os.Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        android.util.Log.e("FirebaseMessaging",
                                "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    android.content.SharedPreferences prefs = a.a_2.x(context);
                    android.content.SharedPreferences.Editor editor = prefs.edit();
                    // The initialized marker is written with apply before the NotificationManager
                    // is read or changed.
                    editor.putBoolean("proxy_notification_initialized", true);
                    editor.apply();
                    android.app.NotificationManager nm = context.getSystemService(
                            android.app.NotificationManager.class);
                    // When flag is true, D.a_2.l is applied to the manager. Otherwise the manager
                    // is passed to D.a_2.v only if its current delegate equals that exact package
                    // name, so any other delegate is left untouched.
                    if (flag) {
                        D.a_2.l(nm);
                    } else if ("com.google.android.gms".equals(nm.getNotificationDelegate())) {
                        D.a_2.v(nm);
                    }
                } finally {
                    // callback.c(null) runs on every exit from the try, including the early return
                    // on a uid mismatch and any thrown exception.
                    callback.c(null);
                }
                return;
            }
        }
    }
}
