package app.ui.handlers;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.beltaro.tv.ui.main.PlaylistFragment;
import com.beltaro.tv.ui.splash.SplashActivity;

import java.util.List;

import splash.RequestCoroutine;

/**
 * Installs the request behaviour once the dialog is shown. kind 0 expects owner to be a
 * PlaylistFragment, and any other kind a SplashActivity. A mismatch fails the cast.
 */
public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final int kind;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final TextView messageView;
    public final T4.n_2 onCancel;
    public final T4.n_2 onConfirm;
    public final Object owner;
    public final TextView statusView;
    public final String text;

    public DialogShowListener2(androidx.appcompat.app.AlertDialog alertDialog, TextView statusView, TextView messageView, Object owner, String text, T4.n_2 onConfirm, T4.n_2 onCancel, int kind) {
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
                Button button = alertDialog.getButton(-1);
                PlaylistFragment playlistFragment = (PlaylistFragment) owner;
                // Replaces the button's click handling. The kind passed to RequestClickListener
                // matches this branch.
                button.setOnClickListener(new RequestClickListener(button, this.statusView, this.messageView, playlistFragment, this.text, this.onConfirm, this.onCancel, 0));
                // Placeholders are written before the request is launched, so anything the request
                // writes lands after them.
                this.statusView.setText("— — —");
                this.messageView.setText("Requesting…");
                // The request starts as soon as the dialog shows, without waiting for a click.
                c5.z_2.t(androidx.lifecycle.W_2.g(playlistFragment), null, null, new PlaylistRequestCoroutine(playlistFragment, this.text, this.statusView, this.messageView, button, this.onConfirm, this.onCancel, null), 3);
                return;
            }
            default: {
                int mode = SplashActivity.DEFAULT_MODE;
                Button button = alertDialog.getButton(-1);
                SplashActivity splashActivity = (SplashActivity) owner;
                // Same steps as the fragment branch, bound to the activity and its lifecycle.
                button.setOnClickListener(new RequestClickListener(button, this.statusView, this.messageView, splashActivity, this.text, this.onConfirm, this.onCancel, 1));
                this.statusView.setText("— — —");
                this.messageView.setText("Requesting…");
                c5.z_2.t(androidx.lifecycle.W_2.g(splashActivity), null, null, new RequestCoroutine(splashActivity, this.text, this.statusView, this.messageView, button, this.onConfirm, this.onCancel, null), 3);
                return;
            }
        }
    }
}
