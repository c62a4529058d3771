/*
 * Checks ServerUrlHelper's two stream URL builders against fixed panel credentials and stream id
 * 7.
 */
package com.beltaro.tv;

import static org.junit.Assert.assertEquals;

import app.playlist.ServerUrlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Rules the live TV and catch-up screens rest on: the stream URLs they build (live and timeshift). */
@RunWith(BeltaroTestRunner.class)
public class LiveRulesTest {
    private static final String BASE = "http://panel.example:8080";

    @Test
    public void liveUrlUsesPanelOriginAndCredentials() {
        // Only scheme, host and port of the get.php URL survive; its path and query are dropped
        // before /live/demo/demo123/7.ts.
        assertEquals("http://panel.example:8080/live/demo/demo123/7.ts",
                ServerUrlHelper.liveUrl(BASE + "/get.php?username=demo&password=demo123", "demo", "demo123", 7));
    }

    @Test
    public void timeshiftUrlHasMinutesThenStartThenStream() {
        // The base's trailing slash is not doubled in the result.
        assertEquals("http://panel.example:8080/timeshift/demo/demo123/60/2026-12-15:20-00/7.m3u8",
                ServerUrlHelper.timeshiftUrl(7, 60, BASE + "/", "demo", "demo123", "2026-12-15:20-00"));
    }
}
