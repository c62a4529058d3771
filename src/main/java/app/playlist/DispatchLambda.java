/*
 * One Function1 implementation serves many unrelated callbacks, chosen by an int kind fixed at
 * construction, with the captured object in target cast to whatever that kind expects. The kinds
 * cover posting a Boolean to the UI thread, printing collection elements, membership tests, call
 * cancellation, rail filtering, player launches, EPG text, saving or sizing downloads in a
 * lifecycle coroutine, and storing or tracking objects. A mismatch between kind and target type
 * only shows up as ClassCastException when invoke runs.
 */
package app.playlist;

import androidx.lifecycle.LifecycleOwnerKt;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.advanced.AdvancedMainActivity;
import com.beltaro.tv.ui.epg.EpgFragment;
import com.beltaro.tv.ui.movies.MovieDetailActivity;
import com.beltaro.tv.ui.player.PlayerActivity;
import com.beltaro.tv.ui.series.SeriesDetailActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import app.common.DefaultFactory;
import app.coroutines.Launcher;
import app.database.DatabaseConnection;
import ui.movies.detail.WatchPositionSaverKt;
import app.player.tasks.EpisodeRow;
import app.seriesdetail.DownloadSizeUpdaterKt;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.storage.StorageConfig;
import app.storage.StorageFactory;
import app.tracking.EntryTracker;
import app.tracking.TrackedEntry;
import app.ui.handlers.MainActivity2;
import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;

public final class DispatchLambda implements Function1, ChannelClickAction {
    public final int kind;
    public final Object target;

    public DispatchLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The no-argument form is kind 2 wrapped around DefaultFactory.INSTANCE. Each invoke calls
     * that object through Function0 and returns its result, ignoring the argument beyond a
     * non-null check.
     */
    public DispatchLambda() {
        this.kind = 2;
        DefaultFactory factory = DefaultFactory.INSTANCE;
        this.target = factory;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                final boolean found = ((Boolean) arg).booleanValue();
                MainActivity2 activity = (MainActivity2) target;
                // Switches to the main thread before touching UI. RunnableDispatcher kind 0 then
                // shows a toast and, when the Boolean is true, deletes last_crash.txt.
                activity.runOnUiThread(new RunnableDispatcher(0, activity, found));
                return unit;
            }
            case 1:
                // The identity check stops a collection that contains itself from recursing into
                // its own toString. That element prints as "(this Collection)" instead.
                if (arg == ((AbstractCollection) target)) {
                    return "(this Collection)";
                }
                return String.valueOf(arg);
            case 2: {
                Intrinsics.checkNotNullParameter(arg, "it");
                return ((Function0) target).invoke();
            }
            case 3: {
                int id = ((Integer) arg).intValue();
                // The id is boxed to an Integer, so it only matches elements that equal an Integer
                // of the same value.
                return ((HashSet) target).contains(id);
            }
            case 4: {
                // Whatever Throwable arrives, the call is cancelled; the argument itself is never
                // inspected.
                Throwable it = (Throwable) arg;
                ((Call) target).cancel();
                return unit;
            }
            case 5: {
                int id = ((Integer) arg).intValue();
                AdvancedMainActivity activity = (AdvancedMainActivity) target;
                PlaylistStatusChecker checker = activity.playlistHealth;
                if (checker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playlistHealth");
                    throw null;
                }
                // Every id returns true while no status value is present. Once a status exists,
                // only ids in railItemIds return false.
                if (checker.statusCopy.getValue() == null) {
                    return Boolean.TRUE;
                }
                if (!AdvancedMainActivity.railItemIds.contains(Integer.valueOf(id))) {
                    return Boolean.TRUE;
                }
                return false;
            }
            case 6: {
                CachedChannel ch = (CachedChannel) arg;
                Intrinsics.checkNotNullParameter(ch, "channel");
                ((EpgFragment) target).launchPlayer(ch);
                return unit;
            }
            case 7: {
                CachedEpgProgram p = (CachedEpgProgram) arg;
                DateFormat df = (SimpleDateFormat) target;
                // Example: with an "HH:mm" formatter, a program from 20:00 to 21:00 titled News
                // gives "20:00 – 21:00  News", with an en dash between the times and two spaces
                // before the title.
                return df.format(new Date(p.getStartUtcMs()))
                        + " – " + df.format(new Date(p.getEndUtcMs()))
                        + "  " + p.getTitle();
            }
            case 8: {
                DownloadItem di = (DownloadItem) arg;
                Intrinsics.checkNotNullParameter(di, "item");
                MovieDetailActivity activity = (MovieDetailActivity) target;
                // The save runs in the activity's lifecycle scope, so it is cancelled if the
                // activity is destroyed before it finishes.
                Launcher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, (scope, cont) -> WatchPositionSaverKt.saveWatchPosition(activity, di, cont), 3);
                return unit;
            }
            case 9: {
                EpisodeRow ep = (EpisodeRow) arg;
                PlayerActivity.loadEpisode((PlayerActivity) target, ep);
                return unit;
            }
            case 10: {
                // Keeps the opened database on the connection, replacing any earlier one.
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) arg;
                Intrinsics.checkNotNullParameter(db, "db");
                ((DatabaseConnection) target).database = db;
                return unit;
            }
            case 11: {
                StorageConfig config = (StorageConfig) arg;
                Intrinsics.checkNotNullParameter(config, "config");
                ((StorageFactory) target).getClass();
                throw new NotImplementedError();
            }
            case 12: {
                TrackedEntry it = (TrackedEntry) arg;
                Intrinsics.checkNotNullParameter(it, "it");
                ((EntryTracker) target).track(it);
                return unit;
            }
            // Every kind not matched above, including any unknown code, lands here and expects a
            // SeriesDetailActivity target.
            default: {
                DownloadItem di = (DownloadItem) arg;
                Intrinsics.checkNotNullParameter(di, "item");
                SeriesDetailActivity activity = (SeriesDetailActivity) target;
                Launcher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, (scope, cont) -> DownloadSizeUpdaterKt.DownloadSizeUpdater(activity, di, cont), 3);
                return unit;
            }
        }
    }
}
