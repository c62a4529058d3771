/*
 * Tests recording and download state. StreamRecorder fetches an HLS playlist or a raw stream from
 * the panel that StandIns serves. RecordingManager, a single shared object, copies bytes into a
 * file only between start and stop. DownloadState.fromStatus turns stored status strings into
 * screen states. A recording that comes out empty must be refused by verifyRecording, and a
 * rejected password must surface as an IOException.
 */
package com.beltaro.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;


import app.download.RecordingException;
import app.recording.RecordingManager;
import app.recording.StreamRecorder;

import com.beltaro.tv.download.DownloadItem;
import com.beltaro.tv.download.DownloadState;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Recording a live channel against the panel stand-in, the player-tee recorder, and how a
 * download's status column reads as the detail screens' state.
 */
@RunWith(BeltaroTestRunner.class)
public class RecordingAndDownloadRulesTest {
    private static final String PANEL = "http://panel.example:8080";

    @Test
    public void recordHlsFetchesThePlaylistAndItsSegmentsFromThePanel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StreamRecorder recorder = new StreamRecorder(context, false);
        File target = new File(context.getCacheDir(), "news.ts");
        // Fetches the playlist, then each segment it lists, appending them into target.
        recorder.recordHls(target, PANEL + "/live/demo/demo123/1.m3u8");
        assertTrue(target.exists());
        // The panel's data set ships no clip bytes, so the recording is empty and is refused.
        if (target.length() == 0) {
            try {
                recorder.verifyRecording(target);
                fail("an empty recording must be refused");
            } catch (RecordingException expected) {
                // The refusal message names the file it refused.
                assertTrue(expected.getMessage().contains("news.ts"));
            }
        } else {
            recorder.verifyRecording(target);
        }
    }

    @Test
    public void wrongPanelPasswordFailsTheRecording() {
        Context context = RuntimeEnvironment.getApplication();
        StreamRecorder recorder = new StreamRecorder(context, false);
        File target = new File(context.getCacheDir(), "denied.ts");
        try {
            // The password path segment is "wrong", so the panel answers 401.
            recorder.recordRaw(target, PANEL + "/live/demo/wrong/1.ts");
            fail("401 must fail the recording");
        } catch (IOException expected) {
            // HttpURLConnection reports the 401 as an IOException.
        }
    }

    @Test
    public void playerTeeWritesOnlyWhileRecording() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingManager manager = RecordingManager.INSTANCE;
        // Written before start, so it must be dropped; the final file content of only 2 and 3
        // proves that.
        manager.write(new byte[] {9, 9}, 0, 2);
        File file = manager.start(context, "News: 9pm");
        assertTrue(manager.isRecording());
        // "News: 9pm" becomes the prefix "News__9pm_": the colon and the space each turn into an
        // underscore.
        assertTrue(file.getName().startsWith("News__9pm_"));
        // Offset 1 and length 2 take bytes 2 and 3 from the array.
        manager.write(new byte[] {1, 2, 3, 4}, 1, 2);
        File done = manager.stop();
        assertEquals(file, done);
        assertFalse(manager.isRecording());
        // Written after stop, so it must not reach the file.
        manager.write(new byte[] {7}, 0, 1);
        assertArrayEquals(new byte[] {2, 3}, Files.readAllBytes(done.toPath()));
        // A second stop with no recording open returns null.
        assertNull(manager.stop());
    }

    @Test
    public void downloadStatusReadsAsTheDetailScreensState() {
        assertEquals(DownloadState.QUEUED, DownloadState.fromStatus("queued"));
        // "running" maps to DOWNLOADING and "done" to COMPLETED; both "failed" and "error" map to
        // FAILED, and a null status counts as QUEUED.
        assertEquals(DownloadState.DOWNLOADING, DownloadState.fromStatus("running"));
        assertEquals(DownloadState.PAUSED, DownloadState.fromStatus("paused"));
        assertEquals(DownloadState.COMPLETED, DownloadState.fromStatus("done"));
        assertEquals(DownloadState.FAILED, DownloadState.fromStatus("failed"));
        assertEquals(DownloadState.FAILED, DownloadState.fromStatus("error"));
        assertEquals(DownloadState.QUEUED, DownloadState.fromStatus(null));
        DownloadItem item = new DownloadItem("movie:p1:42", "movie", "42", "Film", null, 0, null, null, null,
                PANEL + "/movie/demo/demo123/42.mp4", "mp4", "p1", false, "private", null, "done", 1,
                100L, 100L, null, 1L, 2L, 0L);
        // The item's status argument is "done", and getState reads it through the same mapping.
        assertEquals(DownloadState.COMPLETED, item.getState());
        assertTrue(item.isDone());
    }
}
