/*
 * Countdown that writes the remaining whole seconds on a button at each tick. When time runs out
 * it re-enables the button and sets its label back to "Regenerate".
 */
package app.ui.handlers;

public final class RegenerateCountdownTimer extends android.os.CountDownTimer {
    public final int timerId;
    public final android.widget.Button button;

    public RegenerateCountdownTimer(android.widget.Button button, long j, int i) {
        // The timer runs for j milliseconds in total and ticks every 1000 ms.
        super(j, 1000L);
        this.timerId = i;
        this.button = button;
    }

    @Override
    public final void onFinish() {
        switch (this.timerId) {
            case 0:
                this.button.setEnabled(true);
                this.button.setText("Regenerate");
                return;
            default:
                this.button.setEnabled(true);
                this.button.setText("Regenerate");
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.timerId) {
            case 0:
                // Integer division truncates, so 4,500 ms left shows "Wait 4s".
                this.button.setText("Wait " + ((int) (millisUntilFinished / 1000)) + "s");
                return;
            default:
                this.button.setText("Wait " + ((int) (millisUntilFinished / 1000)) + "s");
                return;
        }
    }
}
