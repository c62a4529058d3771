/*
 * A Runnable whose run picks one of three jobs by kind and reads the four Object slots as that job
 * needs. Kind 0 fills in the two top-up price labels of a dialog. Kind 1 forwards an AudioTrack,
 * listener, handler and config to DefaultAudioSink.c. Any other kind passes an event to its
 * registered transport backend through the scheduler's guard.
 */
package app.events;

import A1.q;

import F4.y_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.AudioTrack;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

public final class ScheduledTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScheduledTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override public void run() {
        switch (kind) {
            case 0: {
                // Fill in the top-up prices only while the dialog is still on screen.
                Activity activity = (Activity) first;
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (!((AlertDialog) second).isShowing()) return;
                kotlin.Pair[] pairs = new kotlin.Pair[2];
                pairs[0] = new kotlin.Pair(2131428774, "beltaro_topup_6month");
                pairs[1] = new kotlin.Pair(2131428773, "beltaro_topup_12month");
                // Pairs each label view id with its product id. A product missing from the details
                // map in third, with no offer, or with no price leaves its label untouched.
                for (Map.Entry e : (Set<Map.Entry>) y_2.M(pairs).entrySet()) {
                    int viewId = ((Number) e.getKey()).intValue();
                    String sku = (String) e.getValue();
                    P0.h_2 d = (P0.h_2) ((Map) third).get(sku);
                    if (d == null) continue;
                    P0.g_2 offer = d.a();
                    if (offer == null) continue;
                    String price = offer.a;
                    if (price == null) continue;
                    // The label is looked up inside fourth, the dialog's content view.
                    TextView tv = ((View) fourth).findViewById(viewId);
                    tv.setText(price);
                }
                return;
            }
            case 1: {
                Handler handler = (Handler) third;
                AudioSink.AudioTrackConfig config = (AudioSink.AudioTrackConfig) fourth;
                DefaultAudioSink.c((AudioTrack) first, (AudioSink.Listener) second, handler, config);
                return;
            }
            // Default kind: first is the scheduler, second the transport context, third the
            // callback and fourth the event.
            default: {
                t1.i transportContext = (t1.i) second;
                A1.h_2 callback = (A1.h_2) third;
                t1.h_2 event = (t1.h_2) fourth;
                y1.a_2 scheduler = (y1.a_2) first;
                scheduler.getClass();
                Logger logger = y1.a_2.f;
                try {
                    // The backend is looked up by the transport context's name, the same value
                    // shown in the warning below.
                    u1.g_2 backend = scheduler.c.a(transportContext.a);
                    if (backend == null) {
                        String message = "Transport backend '" + transportContext.a + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        // The backend transforms the event first, and the A1.j task scheduled
                        // through guard.y carries the transformed event, not the original.
                        t1.h_2 decorated = ((r1.b_2) backend).a(event);
                        B1.c_2 guard = scheduler.e;
                        A1.j task = new A1.j(scheduler, transportContext, decorated);
                        ((q) guard).y(task);
                    }
                    callback.getClass();
                } catch (Exception ex) {
                    logger.warning("Error scheduling event " + ex.getMessage());
                    callback.getClass();
                }
                return;
            }
        }
    }
}
