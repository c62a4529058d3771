/*
 * Turns a choice from a playlist options dialog into work for the fragment, picked by action: 0
 * runs playlistSync, 1 runs ProviderClaimJob with the device id and the negated playlist id, and
 * any other value runs playlistSwitch. Each choice hands c5.z_2.t a block; cases 0 and the default
 * use the fragment's lifecycle scope. The clicked button index is not used, since the action is
 * fixed when the listener is made.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.ui.main.PlaylistFragment;

import java.util.List;

import app.playlist.AppUtils;

public final class PlaylistOptionsListener implements DialogInterface.OnClickListener {
    public final int action;
    public final PlaylistFragment fragment;
    public final Playlist playlist;

    public PlaylistOptionsListener(PlaylistFragment playlistFragment, Playlist playlist, int action) {
        this.action = action;
        this.fragment = playlistFragment;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlaylistFragment playlistFragment = this.fragment;
        Playlist playlist = this.playlist;
        switch (this.action) {
            case 0:
                List list = PlaylistFragment.cachedSlots;
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(playlistFragment), null, null, (scope, cont) -> PlaylistSyncCoroutineKt.playlistSync(playlist, playlistFragment, cont), 3);
                return;
            case 1:
                List list2 = PlaylistFragment.cachedSlots;
                String deviceId = AppUtils.getDeviceId(playlistFragment.T());
                // Example: playlist id 42 becomes -42; both this and the device id are computed
                // before the block is built, so the block uses the values from click time.
                long negatedId = -(playlist.getId());
                c5.z_2.t(androidx.lifecycle.W_2.g(playlistFragment), null, null, (scope, cont) -> ProviderClaimJobKt.ProviderClaimJob(playlistFragment, deviceId, negatedId, cont), 3);
                return;
            default:
                List list3 = PlaylistFragment.cachedSlots;
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(playlistFragment), null, null, (scope, cont) -> PlaylistSwitchCoroutineKt.playlistSwitch(playlist, playlistFragment, cont), 3);
                return;
        }
    }
}
