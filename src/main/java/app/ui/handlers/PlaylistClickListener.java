/*
 * Click handler for PlaylistFragment controls, with the id given at construction picking the
 * action. 0 goes back, 1 builds and shows a dialog with a code line, the device name and a status
 * line, and 2 reloads playlists from the server. Any other id opens the playlist editor with null.
 * The dialog gets two empty ObjectRef timer holders, shared by a show listener and a
 * CountdownDismissListener, and these are the only state linking the two.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.FragmentKt;

import com.beltaro.tv.ui.main.PlaylistFragment;

import app.playlist.AppUtils;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int id;
    public final PlaylistFragment this$0;

    public PlaylistClickListener(PlaylistFragment playlistFragment, int i) {
        this.id = i;
        this.this$0 = playlistFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                PlaylistFragment fragment = this.this$0;
                // Fall back to the activity's back handling when there is nothing to pop.
                if (!FragmentKt.findNavController(fragment).popBackStack()) {
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                }
                return;
            }
            case 1: {
                PlaylistFragment fragment = this.this$0;
                Context context = fragment.requireContext();
                // The device id is read on each click and passed to the show listener; this code
                // does not display it.
                String code = AppUtils.getDeviceId(context);
                // Example: manufacturer "Acme" and model "Box 2" give "Acme Box 2".
                String deviceName = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
                LinearLayout layout = new LinearLayout(context);
                // Orientation 1 is LinearLayout.VERTICAL, so the four text views stack top to
                // bottom.
                layout.setOrientation(1);
                int padding = layout.getResources().getDimensionPixelSize(2131166307);
                layout.setPadding(padding, padding, padding, padding);
                TextView messageView = new TextView(context);
                messageView.setText(fragment.getString(2132082728));
                messageView.setTextColor(messageView.getResources().getColor(2131100552, null));
                messageView.setTextSize(14.0F);
                // Gravity 17 is Gravity.CENTER, which centres the text.
                messageView.setGravity(17);
                layout.addView(messageView);
                TextView codeView = new TextView(context);
                // The code view starts as six em dashes and is later passed, together with the
                // status view, to the show listener.
                codeView.setText("\u2014\u2014\u2014\u2014\u2014\u2014");
                codeView.setTypeface(Typeface.MONOSPACE);
                codeView.setTextSize(40.0F);
                codeView.setTextColor(codeView.getResources().getColor(2131100517, null));
                codeView.setGravity(17);
                // These padding values are raw pixels, unlike the layout padding read from a
                // dimension resource.
                codeView.setPadding(0, 32, 0, 8);
                codeView.setLetterSpacing(0.25F);
                layout.addView(codeView);
                TextView deviceView = new TextView(context);
                deviceView.setText("Device: " + deviceName);
                deviceView.setTextColor(deviceView.getResources().getColor(2131100554, null));
                deviceView.setTextSize(12.0F);
                deviceView.setGravity(17);
                layout.addView(deviceView);
                TextView statusView = new TextView(context);
                statusView.setText("");
                statusView.setTextColor(statusView.getResources().getColor(2131100554, null));
                statusView.setTextSize(12.0F);
                statusView.setGravity(17);
                statusView.setPadding(0, 16, 0, 0);
                layout.addView(statusView);
                AlertDialog.Builder builder = new AlertDialog.Builder(context, 2132148932);
                builder.setTitle(2132082727);
                // As built, both buttons have a null listener, so a press dismisses the dialog and
                // the dismiss listener below cancels both timers.
                AlertDialog dialog = builder.setView(layout).setPositiveButton("Regenerate", null).setNegativeButton("Close", null).create();
                // Both holders start empty and are shared by the show and dismiss listeners. This
                // lets timers started after the dialog appears still be cancelled when it closes.
                kotlin.jvm.internal.Ref.ObjectRef pollTimer = new kotlin.jvm.internal.Ref.ObjectRef();
                kotlin.jvm.internal.Ref.ObjectRef autoRegen = new kotlin.jvm.internal.Ref.ObjectRef();
                dialog.setOnShowListener(new DialogShowListener2(dialog, codeView, statusView, fragment, code, pollTimer, autoRegen, 0));
                // Registered before show, so any dismissal after the dialog appears reaches it.
                dialog.setOnDismissListener(new CountdownDismissListener(pollTimer, autoRegen, 0));
                dialog.show();
                return;
            }
            case 2: {
                PlaylistFragment fragment = this.this$0;
                // isReloading ignores repeat taps during a reload; this branch only sets it and
                // never clears it.
                if (!fragment.isReloading) {
                    fragment.isReloading = true;
                    // The tapped view spins one full turn over 700 ms.
                    view.animate().rotationBy(360.0F).setDuration(700L).start();
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(fragment.requireContext(), "Reloading playlists from server\u2026", 0).show();
                    fragment.showLoading(true);
                    // Launched from the view lifecycle's scope with a lambda that calls the
                    // suspend reloadPlaylists with the continuation it receives.
                    c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null, null, (scope, cont) -> fragment.reloadPlaylists(cont), 3);
                }
                return;
            }
            default:
                this.this$0.openPlaylistEditor(null);
                return;
        }
    }
}
