/*
 * Builds the player's read path for VOD streams and reads whole movie and episode URLs through it.
 * The path is a DefaultDataSource wrapping StreamDataSourceFactory over an OkHttp factory with a
 * fixed User-Agent. Each read opens a fresh source, reads to the end and closes it. A refused
 * request surfaces as the HTTP exception thrown from open.
 */
package com.beltaro.tv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import com.beltaro.tv.BeltaroTestRunner;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import playback.StreamDataSourceFactory;

/**
 * The player's data source chain (DefaultDataSource over StreamDataSourceFactory over OkHttp with
 * the player's User-Agent) reads movie and episode streams from the panel stand-in.
 */
@RunWith(BeltaroTestRunner.class)
public class PlayerStreamSourceTest {
    /**
     * A new chain per call, so each read starts from an unopened source; DefaultDataSource passes
     * http URIs to the wrapped factory.
     */
    private DataSource source() {
        Context context = RuntimeEnvironment.getApplication();
        OkHttpDataSource.Factory http = new OkHttpDataSource.Factory(new OkHttpClient()).setUserAgent("VLC/3.0.20 LibVLC/3.0.20");
        return new DefaultDataSource.Factory(context, new StreamDataSourceFactory(http)).createDataSource();
    }

    /**
     * Sums byte counts until read returns -1, end of input. close runs in finally, so a failed
     * open still releases the source before the exception propagates.
     */
    private static long readAll(DataSource source, String url) throws Exception {
        long total = 0;
        try {
            source.open(new DataSpec(Uri.parse(url)));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = source.read(buffer, 0, buffer.length)) != -1) total += n;
        } finally {
            source.close();
        }
        return total;
    }

    @Test
    public void movieAndEpisodeStreamsAreOpenedAndRead() throws Exception {
        // The stand-in answers 200 with its sample clip (empty when no clip is shipped); opening
        // fails with an HTTP error otherwise.
        assertTrue(readAll(source(), "http://panel.example:8080/movie/demo/demo123/1001.mp4") >= 0);
        assertTrue(readAll(source(), "http://panel.example:8080/series/demo/demo123/2001.mp4") >= 0);
    }

    @Test
    public void wrongCredentialsGiveHttp401() throws Exception {
        // open throws before any byte is read, so fail is reached only if the wrong password is
        // accepted.
        try {
            readAll(source(), "http://panel.example:8080/movie/demo/wrong/1001.mp4");
            fail("expected a 401");
        } catch (HttpDataSource.InvalidResponseCodeException e) {
            assertEquals(401, e.responseCode);
        }
    }
}
