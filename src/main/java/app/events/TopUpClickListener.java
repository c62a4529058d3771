/*
 * Click handler for a top-up button. Variant 0 starts the 6-month product purchase and any other
 * variant starts the 12-month one. The dialog, the activity and the completion callback are passed
 * to BillingManager.startPurchase.
 */
package app.events;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class TopUpClickListener implements View.OnClickListener {
    public final int variant;
    public final AlertDialog dialog;
    public final BillingManager manager;
    public final Activity activity;
    public final kotlin.jvm.functions.Function0 callback;

    /**
     * The activity is stored as Activity and cast back at click time. The cast always succeeds
     * because this constructor accepts only a FragmentActivity.
     */
    public TopUpClickListener(AlertDialog dialog, BillingManager manager, FragmentActivity activity, kotlin.jvm.functions.Function0 callback, int variant) {
        this.variant = variant;
        this.dialog = dialog;
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                manager.startPurchase(dialog, (FragmentActivity) activity, callback, "beltaro_topup_6month");
                return;
            default:
                manager.startPurchase(dialog, (FragmentActivity) activity, callback, "beltaro_topup_12month");
                return;
        }
    }
}
