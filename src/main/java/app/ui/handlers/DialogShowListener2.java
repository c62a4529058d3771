/*
 * Starts a request flow once an alert dialog is shown, for one of two owners chosen by kind: 0
 * means a PlaylistFragment, any other value a SplashActivity. Both paths wire the positive button
 * to a RequestClickListener and set the status and message views to placeholder text. They then
 * hand c5.z_2.t a block that runs RegenerateCountdownUpdater or providerClaimJob with the same
 * views, button and shared confirm and cancel references. The owner is held as Object and cast by
 * kind, so a kind that does not match the owner fails with ClassCastException.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.beltaro.tv.ui.main.PlaylistFragment;
import com.beltaro.tv.ui.splash.SplashActivity;

import java.util.List;


public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final int kind;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final TextView messageView;
    public final kotlin.jvm.internal.Ref.ObjectRef onCancel;
    public final kotlin.jvm.internal.Ref.ObjectRef onConfirm;
    public final Object owner;
    public final TextView statusView;
    public final String text;

    public DialogShowListener2(androidx.appcompat.app.AlertDialog alertDialog, TextView statusView, TextView messageView, Object owner, String text, kotlin.jvm.internal.Ref.ObjectRef onConfirm, kotlin.jvm.internal.Ref.ObjectRef onCancel, int kind) {
        this.kind = kind;
        this.dialog = alertDialog;
        this.statusView = statusView;
        this.messageView = messageView;
        this.owner = owner;
        this.text = text;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Object owner = this.owner;
        androidx.appcompat.app.AlertDialog alertDialog = this.dialog;
        switch (this.kind) {
            case 0: {
                List list = PlaylistFragment.cachedSlots;
                // getButton(-1) is the positive button, which exists only once the dialog has been
                // created, so the wiring waits for onShow; setting the listener on the button
                // directly also replaces the dialog's own handler, so a tap no longer dismisses
                // the dialog.
                Button button = alertDialog.getButton(-1);
                PlaylistFragment playlistFragment = (PlaylistFragment) owner;
                button.setOnClickListener(new RequestClickListener(button, this.statusView, this.messageView, playlistFragment, this.text, this.onConfirm, this.onCancel, 0));
                this.statusView.setText("— — —");
                this.messageView.setText("Requesting…");
                c5.z_2.t(androidx.lifecycle.W_2.g(playlistFragment), null, null, (scope, cont) -> new RegenerateCountdownUpdater(playlistFragment, this.text, this.statusView, this.messageView, button, this.onConfirm, this.onCancel).invoke(scope, cont), 3);
                return;
            }
            default: {
                int mode = SplashActivity.DEFAULT_MODE;
                Button button = alertDialog.getButton(-1);
                SplashActivity splashActivity = (SplashActivity) owner;
                // Same wiring for the splash owner, using RequestClickListener kind 1.
                button.setOnClickListener(new RequestClickListener(button, this.statusView, this.messageView, splashActivity, this.text, this.onConfirm, this.onCancel, 1));
                this.statusView.setText("— — —");
                this.messageView.setText("Requesting…");
                c5.z_2.t(androidx.lifecycle.W_2.g(splashActivity), null, null, (scope, cont) -> app.splash.ProviderClaimJobKt.providerClaimJob(splashActivity, this.text, this.statusView, this.messageView, button, this.onConfirm, this.onCancel, cont), 3);
                return;
            }
        }
    }
}
