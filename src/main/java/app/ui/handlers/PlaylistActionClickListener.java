/*
 * Handles the entries of a playlist options dialog, where action selects the entry. Every branch
 * dismisses the dialog first. It then either switches to the playlist, shows its info, asks to
 * confirm removal, starts an activation job or opens the playlist dialog. The switch and
 * activation branches launch coroutines through c5.z_2.t in the lifecycle scope of fragment.r().
 */
package app.ui.handlers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.ui.main.PlaylistFragment;

import app.playlist.AppUtils;

import java.util.List;

public final class PlaylistActionClickListener implements View.OnClickListener {
    public final int action;
    public final m2.e_2 dialog;
    public final PlaylistFragment fragment;
    public final Playlist playlist;

    public PlaylistActionClickListener(m2.e_2 dialog, PlaylistFragment fragment,
            Playlist playlist, int action) {
        this.action = action;
        this.dialog = dialog;
        this.fragment = fragment;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(View view) {
        PlaylistFragment fragment = this.fragment;
        Playlist playlist = this.playlist;
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;

        switch (action) {
            case 0: {
                List list = PlaylistFragment.cachedSlots;
                dialog.dismiss();
                // The negated playlist id is what PlaylistSwitchTask receives; for example, id 7
                // is passed as -7.
                long id = -playlist.getId();
                
                // Expiry Guard Logic
                Long expiry = playlist.getExpiryDate();
                long now = System.currentTimeMillis() / 1000L;
                // expiry is in epoch seconds. A null or non-positive value counts as no expiry. A
                // positive value below the current second blocks the switch and is multiplied by
                // 1000 to build the Date that is formatted in the notice.
                if (expiry != null && expiry.longValue() > 0 && expiry.longValue() < now) {
                    // Expired: show a notice instead of continuing.
                    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("d MMM yyyy", java.util.Locale.getDefault());
                    String expiryDateStr = sdf.format(new java.util.Date(expiry.longValue() * 1000L));
                    fragment.showMessage("Playlist expired", "This playlist expired on " + expiryDateStr + ".\n\nPlease contact your reseller to renew or update your playlist.");
                } else {
                    // The device id is read before the progress dialog is built, and it is passed
                    // to PlaylistSwitchTask together with that dialog.
                    String deviceId = AppUtils.getDeviceId(fragment.T());
                    
                    h.h_2 builder = new h.h_2(fragment.T(), 2132148932);
                    LinearLayout layout = new LinearLayout(fragment.T());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    // One dimension resource is used for the padding on all four sides and as the
                    // top padding of the text, which separates the message from the spinner.
                    int padding = layout.getResources().getDimensionPixelSize(2131166307);
                    layout.setPadding(padding, padding, padding, padding);
                    // Gravity 17 is Gravity.CENTER, so the spinner and text are centered in the
                    // layout.
                    layout.setGravity(17);
                    ProgressBar progress = new ProgressBar(fragment.T());
                    layout.addView(progress);
                    TextView textView = new TextView(fragment.T());
                    textView.setText(fragment.p(2132083424));
                    textView.setTextColor(textView.getResources().getColor(2131100550, null));
                    textView.setGravity(17);
                    textView.setPadding(0, padding, 0, 0);
                    layout.addView(textView);
                    androidx.appcompat.app.AlertDialog progressDialog = builder.setView(layout).a(false).create();
                    // The progress dialog is shown before the coroutine starts, and
                    // PlaylistSwitchTask holds the only other reference to it.
                    progressDialog.show();
                    c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.r()), null, null,
                            new PlaylistSwitchTask(fragment, deviceId, id, progressDialog, null), 3);
                }
                return;
            }
            case 1: {
                List list = PlaylistFragment.cachedSlots;
                dialog.dismiss();
                fragment.showPlaylistInfo(playlist);
                return;
            }
            case 2: {
                List list = PlaylistFragment.cachedSlots;
                dialog.dismiss();
                // Builds a confirmation dialog whose message uses the provider display name,
                // falling back to the playlist name when it is null. The positive button runs
                // PlaylistOptionsListener mode 1; the negative button has no listener, so it only
                // closes the dialog.
                h.h_2 builder2 = new h.h_2(fragment.T(),
                        2132148932);
                builder2.j(2132082850);
                String providerDisplayName = playlist.getProviderDisplayName();
                Object[] objArr = { providerDisplayName == null ? playlist.getName() : providerDisplayName };
                String message = fragment.q(objArr, 2132082849);
                builder2.a.f = message;
                builder2
                        .setPositiveButton(2132082847, new PlaylistOptionsListener(fragment, playlist, 1))
                        .setNegativeButton(2132082805, null).k();
                return;
            }
            case 3: {
                List list = PlaylistFragment.cachedSlots;
                dialog.dismiss();
                // Launches PlaylistActivationJob for this playlist, running it with the
                // coroutine's continuation.
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(fragment.r()), null, null,
                        (scope, cont) -> new PlaylistActivationJob(fragment, playlist).run(cont), 3);
                return;
            }
            case 4: {
                List list = PlaylistFragment.cachedSlots;
                dialog.dismiss();
                fragment.showPlaylistDialog(playlist);
                return;
            }
            // Any action value other than 0 to 4 behaves like action 1 and shows the playlist
            // info.
            default: {
                List list = PlaylistFragment.cachedSlots;
                dialog.dismiss();
                fragment.showPlaylistInfo(playlist);
                return;
            }
        }
    }
}
