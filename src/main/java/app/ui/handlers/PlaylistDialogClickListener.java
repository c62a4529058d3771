/*
 * Dialog button handler that starts a playlist job with the details captured when the dialog was
 * built: variant 0 launches PlaylistSyncJob and any other variant launches PlaylistRefreshJob.
 * Both jobs run in the fragment's lifecycle scope, so they are cancelled when the fragment itself
 * is destroyed, not when only its view goes away.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.Coroutines;

import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.ui.main.PlaylistFragment;

public final class PlaylistDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final PlaylistFragment fragment;
    public final String name;
    public final String url;
    public final boolean isXtream;
    public final Playlist playlist;
    public final String username;
    public final String password;
    public final String epgUrl;

    public PlaylistDialogClickListener(PlaylistFragment playlistFragment, String name, String url, boolean isXtream, Playlist playlist, String username, String password, String epgUrl, int variant) {
        this.variant = variant;
        this.fragment = playlistFragment;
        this.name = name;
        this.url = url;
        this.isXtream = isXtream;
        this.playlist = playlist;
        this.username = username;
        this.password = password;
        this.epgUrl = epgUrl;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0:
                // The dialog and the pressed button are ignored; the variant alone decides which
                // job runs.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.fragment);
                // The job object is built inside the coroutine block, so each launch gets its own
                // instance with the same captured name, url, credentials, EPG url and isXtream
                // flag.
                Coroutines.launch(scope, null, null, (s, c) -> new PlaylistSyncJob(this.playlist, this.fragment, this.name, this.url, this.username, this.password, this.epgUrl, this.isXtream).invoke(c), 3);
                break;
            default:
                LifecycleCoroutineScope scope2 = LifecycleOwnerKt.getLifecycleScope(this.fragment);
                Coroutines.launch(scope2, null, null, (s, c) -> new PlaylistRefreshJob(this.playlist, this.fragment, this.name, this.url, this.username, this.password, this.epgUrl, this.isXtream).invoke(c), 3);
                break;
        }
    }
}
