/*
 * Process-wide playback state shared by the activity and fragment callbacks. It keeps fixed sets
 * of tracked activity and fragment classes, a playbackAllowed flag, identity hashes of live
 * PlayerActivity instances and a started-activity count. Each change to the flag or the id set
 * runs inside a block synchronized on instance and ends in updateState. updateState publishes
 * !playbackAllowed && no player instances into activeState. stateFlow and allowed are the same
 * object as activeState, so readers of any of the three see one value.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;

import app.ui.SystemBarsHelper;
import com.beltaro.tv.ui.advanced.AdvancedCatalogueFragment;
import com.beltaro.tv.ui.advanced.AdvancedGuideFragment;
import com.beltaro.tv.ui.advanced.AdvancedHomeFragment;
import com.beltaro.tv.ui.catchup.CatchUpFragment;
import com.beltaro.tv.ui.dashboard.DashboardFragment;
import com.beltaro.tv.ui.epg.EpgFragment;
import com.beltaro.tv.ui.favorites.FavoritesFragment;
import com.beltaro.tv.ui.library.WatchLibraryFragment;
import com.beltaro.tv.ui.main.HomeFragment;
import com.beltaro.tv.ui.main.LiveTvFragment;
import com.beltaro.tv.ui.main.MoviesFragment;
import com.beltaro.tv.ui.main.NoPlaylistFragment;
import com.beltaro.tv.ui.main.PlaylistFragment;
import com.beltaro.tv.ui.main.SeriesFragment;
import com.beltaro.tv.ui.movies.MovieDetailActivity;
import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.recordings.RecordingsFragment;
import com.beltaro.tv.ui.search.SearchActivity;
import com.beltaro.tv.ui.series.SeriesDetailActivity;
import com.beltaro.tv.ui.settings.AppearanceSettingsFragment;
import com.beltaro.tv.ui.settings.LanguageSettingsFragment;
import com.beltaro.tv.ui.settings.ParentalSettingsFragment;
import com.beltaro.tv.ui.settings.PlaybackSettingsFragment;
import com.beltaro.tv.ui.settings.PrivacyFragment;
import com.beltaro.tv.ui.settings.SettingsFragment;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class PlaybackGuard {

    /**
     * Shared lock: the static methods and ActivityTracker synchronize on it, and updateState is
     * synchronized on it too.
     */
    public static final PlaybackGuard instance = new PlaybackGuard();

    /** Activity classes whose launches are tracked for the playback state. */
    public static final Set playerActivities =
            ArraysKt.toSet(new Class[]{PlayerActivity.class, MovieDetailActivity.class, SeriesDetailActivity.class,
                    SearchActivity.class});

    public static final Set mainTabFragments =
            ArraysKt.toSet(new Class[]{LiveTvFragment.class, MoviesFragment.class, SeriesFragment.class,
                    FavoritesFragment.class, WatchLibraryFragment.class, CatchUpFragment.class,
                    EpgFragment.class, AdvancedCatalogueFragment.class, AdvancedGuideFragment.class});

    public static final Set topLevelFragments =
            ArraysKt.toSet(new Class[]{HomeFragment.class, AdvancedHomeFragment.class, PlaylistFragment.class,
                    NoPlaylistFragment.class, DashboardFragment.class, RecordingsFragment.class,
                    SettingsFragment.class, AppearanceSettingsFragment.class,
                    LanguageSettingsFragment.class, ParentalSettingsFragment.class,
                    PlaybackSettingsFragment.class, PrivacyFragment.class});

    /** Set through setPlaybackAllowed; reset to true whenever a tracked activity is launched. */
    public static volatile boolean playbackAllowed = true;

    /** Identity hashes of the running PlayerActivity instances. */
    public static final HashSet<Integer> playerInstanceIds = new HashSet<>();

    /** True when playback is not allowed and no PlayerActivity instance is running. */
    public static final f5.L<Boolean> activeState =
            f5.H_2.b(Boolean.FALSE);
    /**
     * stateFlow, like allowed below, refers to the activeState object itself.
     */
    public static final f5.L<Boolean> stateFlow = activeState;
    /** The download gate: true while downloads may run (the same flow as activeState). */
    public static final f5.L<Boolean> allowed = activeState;
    /**
     * Fragment lifecycle callbacks that ActivityTracker registers recursively on each
     * FragmentActivity's fragment manager.
     */
    public static final SystemBarsHelper updateSignal = new SystemBarsHelper(23);

    /** Count of started activities. */
    public static int startedCount = 0;

    /**
     * Being synchronized on instance, it can be called from the static blocks below that already
     * hold that monitor, because Java monitors are reentrant.
     */
    public final synchronized void updateState() {
        f5.L state = activeState;
        // Example: after setPlaybackAllowed(false) with no PlayerActivity alive, the value is
        // true. While any player id is recorded, or once playbackAllowed is true, it is false.
        Boolean newValue = !playbackAllowed && playerInstanceIds.isEmpty();
        state.i(null, newValue);
    }

    /** Allows playback again when a tracked activity starts with a non-local stream;
     * PlayerActivity instances are also remembered by identity. */
    public static final void trackPlayerActivity(Activity activity) {
        Set set = playerActivities;
        // Matched by exact runtime class, so subclasses of the tracked activities are ignored.
        if (!set.contains(activity.getClass())) return;
        // Local files and content URIs change neither the flag nor the id set.
        if (isLocalStream(activity)) return;
        synchronized (instance) {
            // Only PlayerActivity instances are remembered; the other tracked classes only reset
            // the flag.
            if (activity instanceof PlayerActivity) {
                playerInstanceIds.add(System.identityHashCode(activity));
            }
            playbackAllowed = true;
            instance.updateState();
        }
    }

    /**
     * Sets the flag and recomputes activeState under the instance lock. ActivityTracker calls it
     * with true on resume.
     */
    public static final void setPlaybackAllowed(boolean allowed) {
        synchronized (instance) {
            playbackAllowed = allowed;
            instance.updateState();
        }
    }

    /** True when the intent's stream_url is a content://, file:// or absolute path. */
    public static boolean isLocalStream(Activity activity) {
        Intent startIntent = activity.getIntent();
        if (startIntent == null) return false;
        String streamUrl = startIntent.getStringExtra("stream_url");
        if (streamUrl == null) return false;
        String lower = streamUrl.toLowerCase(Locale.ROOT);
        if (StringsKt.startsWith(lower, "content://", false)) return true;
        if (StringsKt.startsWith(lower, "file://", false)) return true;
        if (StringsKt.startsWith(lower, "/", false)) return true;
        return false;
    }
}
