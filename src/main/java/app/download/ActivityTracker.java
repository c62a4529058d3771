/*
 * Application-wide activity callbacks that feed PlaybackGuard. Tracked activities are recorded at
 * creation (before creation on API 29 and up), and destroyed PlayerActivity instances are dropped
 * by identity hash. Resuming a tracked activity with a non-local stream allows playback again, and
 * start/stop keep a running count. Each change to PlaybackGuard state happens inside a block
 * synchronized on PlaybackGuard.instance, the same monitor updateState holds.
 */
package app.download;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import app.ui.SystemBarsHelper;
import androidx.fragment.app.FragmentActivity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // onActivityPreCreated only exists from API 29, so older versions track here.
        if (Build.VERSION.SDK_INT < 29) {
            PlaybackGuard.trackPlayerActivity(activity);
        }

        // Only FragmentActivity hosts have a support fragment manager, so other activities get no
        // fragment callbacks.
        FragmentActivity hostActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;

        if (hostActivity != null) {
            androidx.fragment.app.FragmentManager modelProvider = hostActivity.getSupportFragmentManager();

            if (modelProvider != null) {
                SystemBarsHelper cb = PlaybackGuard.updateSignal;
                // Recursive: the tabs and top-level screens it watches are the navigation host's
                // children.
                modelProvider.registerFragmentLifecycleCallbacks(cb, true);
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        PlaybackGuard guard = PlaybackGuard.instance;
        synchronized (guard) {
            int id = System.identityHashCode(activity);
            // remove returns false for activities that were never recorded, so only PlayerActivity
            // instances trigger a recompute.
            if (PlaybackGuard.playerInstanceIds.remove(id)) {
                guard.updateState();
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        PlaybackGuard.trackPlayerActivity(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Set hs = PlaybackGuard.playerActivities;
        Class cls = activity.getClass();
        // Exact class match. Resume can only set playback allowed, never clear it, and a local
        // stream leaves it unchanged.
        if (hs.contains(cls)) {
            PlaybackGuard guard = PlaybackGuard.instance;
            if (!PlaybackGuard.isLocalStream(activity)) {
                PlaybackGuard.setPlaybackAllowed(true);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        PlaybackGuard guard = PlaybackGuard.instance;
        synchronized (guard) {
            PlaybackGuard.startedCount++;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        PlaybackGuard guard = PlaybackGuard.instance;
        synchronized (guard) {
            int i4;
            // Clamped at zero, so a stop with no matching start (count 0) leaves the count at 0
            // instead of -1.
            int i5 = PlaybackGuard.startedCount - 1;
            i4 = i5 < 0 ? 0 : i5;
            PlaybackGuard.startedCount = i4;
        }
    }
}
