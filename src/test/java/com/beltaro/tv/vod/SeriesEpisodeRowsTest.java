/*
 * Drives EpisodeAdapter directly. Rows are created against a themed FrameLayout parent and bound
 * by position, and the play and download callbacks append episodes to two lists that the
 * assertions read back. One test passes both callbacks and sets a season; the other passes null
 * for download and leaves season unset, expecting a hidden button and a row click that plays
 * nothing.
 */
package com.beltaro.tv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;


import app.seriesdetail.EpisodeAdapter;
import app.seriesdetail.EpisodeViewHolder;

import com.beltaro.tv.BeltaroTestRunner;
import com.beltaro.tv.R;
import com.beltaro.tv.data.model.Episode;
import com.beltaro.tv.data.model.Season;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Series detail: an episode row plays its episode, its button downloads it. */
@RunWith(BeltaroTestRunner.class)
public class SeriesEpisodeRowsTest {
    /**
     * JUnit builds a new instance for each test method, so these lists start empty in every test.
     */
    private final List<Episode> played = new ArrayList<>();
    private final List<Episode> downloaded = new ArrayList<>();

    /**
     * Wraps the application in Theme_Beltaro before inflating, so themed attributes in the row
     * layout resolve; view type 0 is passed.
     */
    private EpisodeViewHolder bindRow(EpisodeAdapter adapter, int position) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Beltaro);
        EpisodeViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private static List<Episode> episodes() {
        return Arrays.asList(
                new Episode("2001", 1, "Pilot", "42 min", "http://panel.example:8080/series/demo/demo123/2001.mp4", null),
                new Episode("2002", 2, null, null, "http://panel.example:8080/series/demo/demo123/2002.mp4", null));
    }

    /**
     * Java lambdas for Kotlin function types must return Unit.INSTANCE. Passing null for download
     * is what the second test checks as a GONE action button.
     */
    private EpisodeAdapter adapter(boolean withDownload) {
        return new EpisodeAdapter(e -> { played.add(e); return Unit.INSTANCE; },
                withDownload ? e -> { downloaded.add(e); return Unit.INSTANCE; } : null);
    }

    @Test
    public void rowPlaysAndButtonDownloadsTheEpisodeOfTheShownSeason() {
        EpisodeAdapter adapter = adapter(true);
        // Set besides setEpisodes: the second test shows that a row click does nothing while
        // season is null.
        adapter.season = new Season(1, episodes());
        adapter.setEpisodes(episodes());
        assertEquals(2, adapter.getItemCount());

        EpisodeViewHolder first = bindRow(adapter, 0);
        assertEquals("Pilot", first.titleView.getText().toString());
        // The subtitle joins "E" plus the episode number and the duration with " · ". Episode 2
        // has no duration, so only "E2" remains.
        assertEquals("E1 · 42 min", first.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, first.actionButton.getVisibility());

        // One click on the row and one on the button, so each list ends with the single id 2001.
        first.itemView.performClick();
        first.actionButton.performClick();
        assertEquals(Arrays.asList("2001"), ids(played));
        assertEquals(Arrays.asList("2001"), ids(downloaded));

        // Without a title the row is named after the episode number.
        EpisodeViewHolder second = bindRow(adapter, 1);
        assertEquals("Episode 2", second.titleView.getText().toString());
        assertEquals("E2", second.subtitleView.getText().toString());
    }

    @Test
    public void noDownloadButtonWithoutDownloadsAndNoClickWithoutSeason() {
        EpisodeAdapter adapter = adapter(false);
        adapter.setEpisodes(episodes());
        EpisodeViewHolder row = bindRow(adapter, 0);
        assertEquals(View.GONE, row.actionButton.getVisibility());
        assertNull(adapter.season);
        row.itemView.performClick();
        assertEquals(0, played.size());
    }

    /**
     * Maps recorded episodes to stream ids, so the lists compare by value.
     */
    private static List<String> ids(List<Episode> list) {
        List<String> out = new ArrayList<>();
        for (Episode e : list) out.add(e.getStreamId());
        return out;
    }
}
