package app.ui;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.events.FailedResult;
import app.events.PurchaseResult;
import app.events.SuccessResult;

/**
 * Shows the outcome of a Play purchase on the UI thread; {@code kind} 2 is the purchase result that
 * BillingManager's callback posts. A success reports the months added and runs the callback, a
 * failure shows its message, a cancel shows nothing.
 */
public final class ListCallback implements Runnable {

    public final FragmentActivity activity;
    public final Object result;
    public final kotlin.jvm.functions.Function0 callback;
    public final int kind;

    public ListCallback(FragmentActivity activity, Object result, kotlin.jvm.functions.Function0 callback, int kind) {
        this.activity = activity;
        this.result = result;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PurchaseResult outcome = (PurchaseResult) this.result;
        if (outcome instanceof SuccessResult) {
            int months = ((SuccessResult) outcome).months;
            Toast.makeText(this.activity, "Purchase complete: " + months + (months == 1 ? " month" : " months") + " added", 1).show();
            if (this.callback != null) {
                this.callback.invoke();
            }
        } else if (outcome instanceof FailedResult) {
            Toast.makeText(this.activity, ((FailedResult) outcome).message, 1).show();
        }
    }
}
