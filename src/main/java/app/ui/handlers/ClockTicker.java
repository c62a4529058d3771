/*
 * Runnable whose $primary mode picks one of two repeating UI updates on a LiveTvFragment. Mode 0
 * writes the current time into the clock text and reposts itself on refreshHandler every 30
 * seconds. Any other mode, while the preview is frozen, shows the time elapsed since
 * lastSwitchTime and reposts itself on previewHandler every second. The same instance is reposted
 * each time, so each loop keeps running only while those posts stay queued.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.beltaro.tv.R;
import com.beltaro.tv.ui.main.LiveTvFragment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class ClockTicker implements Runnable {
    public final int $primary;
    public final LiveTvFragment this$0;

    public ClockTicker(LiveTvFragment liveTvFragment, int i) {
        this.$primary = i;
        this.this$0 = liveTvFragment;
    }

    @Override
    public final void run() {
        int i = this.$primary;
        LiveTvFragment liveTvFragment = this.this$0;
        switch (i) {
            case 0: {
                View view = liveTvFragment.rootView;
                if (view != null) {
                    TextView textView = (TextView) view.findViewById(R.id.tv_clock);
                    if (textView != null) {
                        textView.setText(new SimpleDateFormat("HH:mm · EEE d MMM", Locale.getDefault()).format(new Date()));
                    }
                }
                // The repost happens even when the root view or clock text is missing, so the
                // clock loop outlives a missing view.
                liveTvFragment.refreshHandler.postDelayed(this, 30000L);
                return;
            }
            default: {
                // When the preview is not frozen the runnable returns without reposting, which
                // ends the one-second loop.
                if (liveTvFragment.isPreviewFrozen) {
                    // Whole seconds since the last switch, e.g. 125400 ms elapsed gives 125, shown
                    // below as 02:05 (125 / 60 = 2, 125 % 60 = 5).
                    int currentTimeMillis = (int) ((System.currentTimeMillis() - liveTvFragment.lastSwitchTime) / 1000);
                    TextView textView = liveTvFragment.statusText;
                    if (textView != null) {
                        String format = String.format("● %02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(currentTimeMillis / 60), Integer.valueOf(currentTimeMillis % 60)}, 2));
                        textView.setText(format);
                    }
                    liveTvFragment.previewHandler.postDelayed(this, 1000L);
                    return;
                }
                return;
            }
        }
    }
}
