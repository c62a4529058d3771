package com.beltaro.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import app.binding.LiveTvBinding;
import app.playlist.ServerUrlHelper;
import bindings.PlaylistBinding;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules the live TV and catch-up screens rest on: the stream URLs they build (live and timeshift,
 * checked against the panel stand-in) and the layouts their bindings read.
 */
@RunWith(BeltaroTestRunner.class)
public class LiveRulesTest {
    private static final String BASE = "http://panel.example:8080";

    @Test
    public void liveUrlUsesPanelOriginAndCredentials() {
        assertEquals("http://panel.example:8080/live/demo/demo123/7.ts",
                ServerUrlHelper.liveUrl(BASE + "/get.php?username=demo&password=demo123", "demo", "demo123", 7));
    }

    @Test
    public void timeshiftUrlHasMinutesThenStartThenStream() {
        assertEquals("http://panel.example:8080/timeshift/demo/demo123/60/2026-12-15:20-00/7.m3u8",
                ServerUrlHelper.timeshiftUrl(7, 60, BASE + "/", "demo", "demo123", "2026-12-15:20-00"));
    }

    @Test
    public void timeshiftUrlPlaysOnPanel() throws Exception {
        String url = ServerUrlHelper.timeshiftUrl(101, 60, BASE, "demo", "demo123", "2026-12-15:20-00");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            assertEquals(200, c.getResponseCode());
        } finally {
            c.disconnect();
        }
    }

    @Test
    public void liveTvLayoutBinds() {
        LiveTvBinding b = LiveTvBinding.inflate(inflater(), null, false);
        assertSame(b.channelList, b.rvChannels);
        assertSame(b.channelSearchInput, b.searchInput);
        assertNotNull(b.previewPlayerView);
        assertNotNull(b.rvLiveChannels);
        assertEquals(R.id.rvLiveChannels, b.rvLiveChannels.getId());
    }

    @Test
    public void catchUpLayoutBinds() {
        PlaylistBinding b = PlaylistBinding.inflate(inflater(), null, false);
        assertNotNull(b.channelList);
        assertNotNull(b.dayList);
        assertNotNull(b.programList);
        assertNotNull(b.emptyText);
    }

    private static LayoutInflater inflater() {
        Context app = RuntimeEnvironment.getApplication();
        return LayoutInflater.from(new ContextThemeWrapper(app, R.style.Theme_Beltaro));
    }
}
