/*
 * Counts down to the expiry of a code. Once a second it refreshes a hint label with the remaining
 * minutes and seconds. When time runs out it marks the status label as expired and prompts for a
 * new code. Both variant branches behave the same.
 */
package app.ui.handlers;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

public final class ExpiryCountdownTimer extends CountDownTimer {
    public final int variant;
    public final TextView hintView;
    public final TextView statusView;

    public ExpiryCountdownTimer(TextView hintView, TextView statusView, long millisInFuture, int variant) {
        // The 1000 ms interval makes onTick run about once a second.
        super(millisInFuture, 1000L);
        this.variant = variant;
        this.hintView = hintView;
        this.statusView = statusView;
    }

    @Override
    public final void onFinish() {
        switch (this.variant) {
            case 0:
                this.statusView.setText("EXPIRED");
                this.hintView.setText("Tap Regenerate for a new code.");
                return;
            default:
                this.statusView.setText("EXPIRED");
                this.hintView.setText("Tap Regenerate for a new code.");
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.variant) {
            case 0:
                // Integer division truncates: 125,000 ms gives 125 s, shown as 2:05, and anything
                // under one second shows 0:00.
                int totalSeconds = (int) (millisUntilFinished / 1000);
                int minutes = totalSeconds / 60;
                int seconds = totalSeconds % 60;
                // A fixed locale keeps the digits and layout the same whatever the device
                // language.
                Locale locale = Locale.US;
                this.hintView.setText(String.format(locale, "Expires in %d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2)));
                return;
            default:
                int totalSeconds2 = (int) (millisUntilFinished / 1000);
                int minutes2 = totalSeconds2 / 60;
                int seconds2 = totalSeconds2 % 60;
                Locale locale2 = Locale.US;
                this.hintView.setText(String.format(locale2, "Expires in %d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes2), Integer.valueOf(seconds2)}, 2)));
                return;
        }
    }
}
