/*
 * Handles the clicks of the series detail screen's controls, choosing the action by the id given
 * at construction. The ids are close (0), play first episode (1), resume (2), toggle favourite
 * (3), and any other id downloads the current season. Every branch reads or changes state on the
 * activity.
 */
package app.seriesdetail;

import app.playlist.MultiClickListener;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.coroutines.z_2;

import com.beltaro.tv.data.model.Episode;
import com.beltaro.tv.data.model.Season;
import com.beltaro.tv.ui.series.SeriesDetailActivity;

import java.util.ArrayList;

public final class SeriesDetailClickListener implements View.OnClickListener {
    public final int actionId;
    public final SeriesDetailActivity activity;

    public SeriesDetailClickListener(SeriesDetailActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SeriesDetailActivity _this = this.activity;
        switch (this.actionId) {
            case 0:
                int defaultZero = SeriesDetailActivity.defaultZero;
                _this.finish();
                return;
            case 1:
                kotlin.Pair firstEpisode = _this.firstEpisode;
                // The first episode may not be loaded yet, so a toast asks the user to try again.
                if (firstEpisode == null) {
                    Toast.makeText(_this, "No episodes yet \u2014 try again in a moment", 0).show();
                } else {
                    _this.playEpisode((Season) firstEpisode.getFirst(), (Episode) firstEpisode.getSecond(), 0L);
                }
                return;
            case 2:
                Season season = _this.season;
                Episode episode = _this.episode;
                if (season != null && episode != null) {
                    // Resumes at the saved position, and does nothing unless both season and
                    // episode are known.
                    _this.playEpisode(season, episode, _this.resumePosition);
                }
                return;
            case 3:
                // Non-positive series ids cannot be favourited, so the click is ignored.
                if (_this.seriesId > 0) {
                    // The flag and icon change at once, before the coroutine saves the change in
                    // the lifecycle scope, which cancels it when the activity is destroyed.
                    _this.isFavorite = !_this.isFavorite;
                    _this.updateFavoriteIcon();
                    String seriesIdString = String.valueOf(_this.seriesId);
                    z_2.t(LifecycleOwnerKt.getLifecycleScope(_this), null, null, new FavoriteToggler(_this, seriesIdString, null), 3);
                }
                return;
            default:
                Season currentSeason = _this.currentSeason;
                if (currentSeason != null) {
                    Iterable episodes = currentSeason.getEpisodes();
                    ArrayList missing = new ArrayList<>();
                    for (Object item : episodes) {
                        Object first;
                        Object second = first = item;
                        Episode item2 = (Episode) first;
                        // Only episodes with no entry under their stream id are kept, so episodes
                        // that already have one are skipped.
                        if (_this.extraParams.get(item2.getStreamId()) == null) {
                            missing.add(second);
                        }
                    }
                    ArrayList builders = new ArrayList<>();
                    for (Episode e : (ArrayList<Episode>) missing) {
                        DownloadItemBuilder builder = _this.createDownloadTask(currentSeason, e);
                        // Episodes the activity refuses to download are dropped quietly here.
                        if (builder != null) {
                            builders.add(builder);
                        }
                    }
                    // Example: five episodes, two already stored and one with no builder leave two
                    // builders, so the dialog says "2 episodes"; with one builder the plural "s"
                    // is dropped.
                    if (builders.isEmpty()) {
                        Toast.makeText(_this, "Every episode of this season is already in Downloads.", 0).show();
                    } else {
                        View dialogView = new h.h_2(_this, 2132148932)
                                .setTitle("Download Season " + currentSeason.getSeasonNumber() + "?")
                                .c(builders.size() + " episode" + (builders.size() == 1 ? "" : "s") + " will download one after another.")
                                .i("Download", new MultiClickListener(_this, builders, 5))
                                .setNegativeButton(2132082805, null)
                                .k()
                                .getButton(-1);
                        // -1 is the dialog's positive button, and focusing it makes Download the
                        // starting choice.
                        if (dialogView != null) {
                            dialogView.requestFocus();
                        }
                    }
                }
                return;
        }
    }
}
