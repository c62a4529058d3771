/*
 * Media3 analytics listener that feeds the player activity from playback callbacks. When a video
 * decoder initializes, it sends one telemetry event naming the decoder together with current heap
 * figures. When the video input format changes, it posts the new height and MIME type to the UI
 * thread through a DeferredAction.
 */
package app.player.tasks;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import app.playlist.DeferredAction;
import app.playlist.DevTelemetry;

import com.beltaro.tv.ui.player.PlayerActivity;

import java.util.Set;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

/**
 * Listens for Media3 player events: reports decoder initialization telemetry
 * and passes video format changes (height, MIME type) to the UI thread.
 */
public final class PlaybackDiagnosticsListener implements AnalyticsListener {
    public final PlayerActivity activity;

    public PlaybackDiagnosticsListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    /**
     * Any Throwable from building or sending the telemetry is caught and passed to ResultKt.createFailure rather
     * than thrown from this callback.
     */
    @Override // androidx.media3.exoplayer.analytics.AnalyticsListener
    public final void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String str, long j, long j2) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(str, "decoderName");
        Runtime runtime = Runtime.getRuntime();
        PlayerActivity playerActivity = this.activity;
        try {
            Set events = DevTelemetry.events;
            // Heap used is total memory minus free memory; both figures are divided by 1048576 to
            // give whole mebibytes, truncated, so 157286400 bytes used reports 150.
            DevTelemetry.track(playerActivity, "video_decoder", MapsKt.mapOf(new kotlin.Pair("decoder", str), new kotlin.Pair("heap_used_mb", Long.valueOf((runtime.totalMemory() - runtime.freeMemory()) / 1048576)), new kotlin.Pair("heap_max_mb", Long.valueOf(runtime.maxMemory() / 1048576)), new kotlin.Pair("lowram", android.support.v4.media.session.b_2.v(playerActivity))));
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    @Override // androidx.media3.exoplayer.analytics.AnalyticsListener
    public final void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        Intrinsics.checkNotNullParameter(eventTime, "eventTime");
        Intrinsics.checkNotNullParameter(format, "format");
        int i = format.height;
        String str = format.sampleMimeType;
        // A missing MIME type is replaced with an empty string, so the deferred action always
        // receives a non-null value.
        if (str == null) {
            str = "";
        }
        PlayerActivity playerActivity = this.activity;
        // Height and MIME type are read here and captured in the action, so each format change
        // posts its own values.
        playerActivity.runOnUiThread(new DeferredAction(i, 6, playerActivity, str));
    }
}
