/*
 * Builds the DownloadItem for one series episode once the storage location is known, as a Kotlin
 * Function1 that takes the storage path. The episode, season and captured strings come from the
 * constructor, and provider token, titles, series id, cover and genre are read from the activity
 * when invoke runs. The result is only returned here.
 */
package app.seriesdetail;

import app.playlist.ChannelFilter;
import app.playlist.ParentalPinGuard;

import app.download.DownloadFormatter;

import com.beltaro.tv.data.model.Episode;
import com.beltaro.tv.data.model.Season;
import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.ui.series.SeriesDetailActivity;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadItemBuilder implements kotlin.jvm.functions.Function1 {
    public final SeriesDetailActivity activity;
    public final Episode episode;
    public final String seriesTitle;
    public final Season season;
    public final String sourceName;
    public final String seriesId;

    public DownloadItemBuilder(SeriesDetailActivity activity, Episode episode, String seriesTitle, Season season, String sourceName, String seriesId) {
        this.activity = activity;
        this.episode = episode;
        this.seriesTitle = seriesTitle;
        this.season = season;
        this.sourceName = sourceName;
        this.seriesId = seriesId;
    }

    @Override
    public final Object invoke(Object storage) {
        String storagePath = (String) storage;
        int defaultZero = SeriesDetailActivity.defaultZero;
        // Throws if the storage path is null, before any activity state is read.
        Intrinsics.checkNotNullParameter(storagePath, "storage");
        SeriesDetailActivity _this = this.activity;
        String providerToken = _this.getPrefsManager().getProviderToken();
        Episode episode = this.episode;
        String streamId = episode.getStreamId();
        Intrinsics.checkNotNullParameter(providerToken, "providerToken");
        Intrinsics.checkNotNullParameter(streamId, "streamId");
        // Example: token "abc" and stream id "42" give the id "episode:abc:42", so one episode's
        // id differs between providers.
        String downloadId = "episode:" + providerToken + ":" + streamId;
        String itemStreamId = episode.getStreamId();
        String activityTitle = _this.title;
        String episodeTitle = episode.getTitle();
        String seriesTitle = this.seriesTitle;
        String displayTitle;
        // Blank episode titles fall back to the series title alone.
        if (episodeTitle != null) {
            // The double negation is just isBlank, so a whitespace-only title is treated like a
            // missing one.
            if (!!StringsKt.isBlank(episodeTitle)) {
                episodeTitle = null;
            }
            if (episodeTitle != null) {
                displayTitle = DownloadFormatter.join(seriesTitle, " \u00b7 ", episodeTitle);
                // If joining yields null, the series title is still used so the item always gets a
                // display title.
                if (displayTitle == null) {
                    displayTitle = seriesTitle;
                }
            } else {
                displayTitle = seriesTitle;
            }
        } else {
            displayTitle = seriesTitle;
        }
        int activitySeriesId = _this.seriesId;
        Integer seasonNumber = this.season.getSeasonNumber();
        Integer episodeNumber = episode.getEpisodeNumber();
        String coverUrl = episode.getCoverUrl();
        // The episode's own cover wins, and the activity's series cover is used only when the
        // episode has none.
        String cover = coverUrl == null ? _this.coverUrl : coverUrl;
        String providerTokenForItem = _this.getPrefsManager().getProviderToken();
        ChannelFilter unused = ChannelFilter.INSTANCE;
        String genre = _this.genre;
        ParentalPinGuard unused2 = ParentalPinGuard.INSTANCE;
        // The adult flag comes from the series genre alone, not from anything on the episode.
        boolean adult = ParentalPinGuard.isAdultContent(genre);
        // Besides the storage path, the last arguments are passed as constants: two nulls, three
        // zero longs and a fixed int.
        return new DownloadItem(downloadId, "episode", itemStreamId, activityTitle, displayTitle, activitySeriesId, seasonNumber, episodeNumber, cover, this.sourceName, this.seriesId, providerTokenForItem, adult, storagePath, null, null, 0L, 0L, 0L, 8372224);
    }
}
