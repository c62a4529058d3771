package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.download.PlaybackGuard;

/**
 * Fragment lifecycle callbacks that PlaybackGuard registers on every activity (kind 23, its
 * updateSignal): a resumed main tab (where previews stream) closes the download gate as a player
 * launch does; a resumed top-level screen (home, playlists, dashboard, recordings, settings) opens
 * it again.
 */
public final class SystemBarsHelper extends FragmentManager.FragmentLifecycleCallbacks {
    public final int kind;

    public SystemBarsHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFragmentResumed(FragmentManager fm, Fragment f) {
        Class cls = f.getClass();
        if (PlaybackGuard.mainTabFragments.contains(cls)) {
            PlaybackGuard.setPlaybackAllowed(true);
        } else if (PlaybackGuard.topLevelFragments.contains(cls)) {
            PlaybackGuard.setPlaybackAllowed(false);
        }
    }
}
