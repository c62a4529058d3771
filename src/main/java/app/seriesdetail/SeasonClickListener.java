/*
 * Forwards a click on an episode row to one of the adapter's callbacks, with the episode and
 * season captured when the listener was made. Action id 0 chooses the play callback and any other
 * id the download callback.
 */
package app.seriesdetail;

import S4.p_2;

import android.view.View;

import com.beltaro.tv.data.model.Episode;
import com.beltaro.tv.data.model.Season;
import kotlin.jvm.internal.Intrinsics;

public final class SeasonClickListener implements View.OnClickListener {
    public final int actionId;
    public final Season season;
    public final EpisodeAdapter handler;
    public final Episode episode;

    public SeasonClickListener(Season season, EpisodeAdapter handler, Episode episode, int actionId) {
        this.actionId = actionId;
        this.season = season;
        this.handler = handler;
        this.episode = episode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                Season season = this.season;
                // Clicks are ignored while no season is set.
                if (season != null) {
                    p_2 playCallback = this.handler.playCallback;
                    Episode episode = this.episode;
                    // Playback requires an episode and throws if it is null.
                    Intrinsics.checkNotNull(episode);
                    playCallback.d(episode, season);
                }
                return;
            default:
                Season season2 = this.season;
                if (season2 != null) {
                    // The download path does not check the episode, so a null episode reaches the
                    // download callback.
                    this.handler.downloadCallback.d(this.episode, season2);
                }
                return;
        }
    }
}
