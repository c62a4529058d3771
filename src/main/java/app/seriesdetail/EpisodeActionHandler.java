/*
 * Handles a two-argument callback that receives an episode and its season and acts on the series
 * detail activity. Action id 0 plays the episode from the start, and any other id starts a
 * download flow. Both paths return Unit.
 */
package app.seriesdetail;

import S4.p_2;

import android.widget.Toast;

import com.beltaro.tv.data.model.Episode;
import com.beltaro.tv.data.model.Season;
import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.series.SeriesDetailActivity;

import app.download.DownloadHelper2;

import app.playlist.DispatchLambda;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeActionHandler implements p_2 {
    public final int actionId;
    public final SeriesDetailActivity activity;

    public EpisodeActionHandler(SeriesDetailActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final Object d(Object episodeObject, Object seasonObject) {
        kotlin.Unit unit = Unit.INSTANCE;
        SeriesDetailActivity _this = this.activity;
        int actionId = this.actionId;
        Episode episode = (Episode) episodeObject;
        Season season = (Season) seasonObject;
        switch (actionId) {
            case 0:
                int defaultZero = SeriesDetailActivity.defaultZero;
                // The checks throw if either argument is null, before playback starts.
                Intrinsics.checkNotNullParameter(episode, "episode");
                Intrinsics.checkNotNullParameter(season, "season");
                _this.playEpisode(season, episode, 0L);
                return unit;
            default:
                int d = SeriesDetailActivity.defaultZero;
                Intrinsics.checkNotNullParameter(episode, "episode");
                Intrinsics.checkNotNullParameter(season, "season");
                // A null builder means the activity will not download this episode, so the user
                // gets a short toast instead.
                DownloadItemBuilder builder = _this.createDownloadTask(season, episode);
                if (builder == null) {
                    Toast.makeText(_this, "This episode can't be downloaded.", 0).show();
                } else {
                    DownloadHelper2 unused = DownloadHelper2.INSTANCE;
                    // The item already stored under the episode's stream id, if any, is passed
                    // with the new builder so the download helper can tell an existing download
                    // from a new one.
                    unused.onDownloadClicked(_this, _this.getPrefsManager(), (DownloadItem) _this.extraParams.get(episode.getStreamId()), builder, new DispatchLambda(13, _this));
                }
                return unit;
        }
    }
}
