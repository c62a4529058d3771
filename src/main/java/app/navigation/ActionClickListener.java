/*
 * onClick reads the held activity's simple class name, sends it as the screen field of a dev_fab
 * event and shows it in a short toast.
 */
package app.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.playlist.DevTelemetry;

import java.util.Collections;

/** Click on the "DEV" badge (mode 3): records which screen it was pressed on. */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;

    public ActionClickListener(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String screen = activity.getClass().getSimpleName();
        // track drops this on devices that aren't allowed, but the toast below still shows.
        DevTelemetry.track(activity, "dev_fab", Collections.singletonMap("screen", screen));
        Toast.makeText(activity, "DEV: " + screen, Toast.LENGTH_SHORT).show();
    }
}
