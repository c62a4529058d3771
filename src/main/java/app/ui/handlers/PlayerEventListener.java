/*
 * Handles ExoPlayer state and error callbacks for one channel load in a LiveTvFragment. Reaching
 * READY clears the loading views, restarts the fragment's delayed retry task and may start a
 * queued preview. ENDED and errors go first to tryRecoverPlayback. An error it does not handle
 * releases the player and reports telemetry. It then tries a series of retry rules keyed by HTTP
 * status and error code, each of which posts a delayed task on the fragment's main handler using
 * the captured retryAttempt. If no rule applies, it falls back to onPlaybackError.
 */
package app.ui.handlers;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.beltaro.tv.R;
import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.ui.main.LiveTvFragment;

import app.binding.RecordingsBinding;
import app.playlist.DevTelemetry;
import app.playlist.PlayerLoaderRegistry;
import app.playlist.StreamErrorReporter;
import app.ui.tasks.TaskRunnable;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class PlayerEventListener implements Player.Listener {
    public final LiveTvFragment fragment;
    public final Channel channel;
    public final ExoPlayer player;
    public final boolean autoRetry;
    public final int retryAttempt;

    public PlayerEventListener(LiveTvFragment fragment, Channel channel, ExoPlayer player, boolean autoRetry,
            int retryAttempt) {
        this.fragment = fragment;
        this.channel = channel;
        this.player = player;
        this.autoRetry = autoRetry;
        this.retryAttempt = retryAttempt;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        LiveTvFragment fragment = this.fragment;
        if (state == 3) {
            // STATE_READY
            fragment.cancelRecoverTimeout();
            fragment.resetFocusViews();
            android.os.Handler handler = fragment.mainHandler;
            Runnable r = fragment.retryTask;
            // Removing the task before posting keeps a single pending retryTask. Each READY pushes
            // it out to 45 seconds from now instead of stacking copies.
            handler.removeCallbacks(r);
            handler.postDelayed(r, 45000L);
            fragment.currentStreamId = channel.getStreamId();

            android.view.View spinner = fragment.loadingSpinner;
            if (spinner != null)
                spinner.setVisibility(8);
            android.view.View layout = fragment.loadingLayout;
            if (layout != null)
                layout.setVisibility(8);

            RecordingsBinding binding = fragment.binding;
            // binding can be null, in which case root and logo stay null and the logo fade is
            // skipped.
            android.view.View root = binding != null ? (ConstraintLayout) binding.rootLayout : null;
            android.view.View logo = root != null ? root.findViewById(R.id.previewChannelLogo) : null;
            if (logo != null) {
                int visibility = logo.getVisibility();
                // Only a VISIBLE logo (0) is faded, over 200 ms. TaskRunnable mode 20 receives the
                // logo when the fade ends.
                if (visibility == 0) {
                    logo.animate().alpha(0.0f).setDuration(200L).withEndAction(new TaskRunnable(20, logo)).start();
                }
            }

            Channel channel = fragment.previewChannel;
            // A queued preview starts only when no preview is running and it matches the channel
            // that is now current. previewChannel is cleared before startPreview is called.
            if (channel != null && !fragment.isPreviewing) {
                Channel current = fragment.currentChannel;
                if (current != null && current.getStreamId() == channel.getStreamId()) {
                    fragment.previewChannel = null;
                    fragment.startPreview(channel);
                }
            }
        } else if (state == 4) {
            // STATE_ENDED
            LiveTvFragment.tryRecoverPlayback(fragment, player, "ended");
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        String errorCodeName = error.getErrorCodeName();
        LiveTvFragment fragment = this.fragment;
        ExoPlayer player = this.player;
        Channel channel = this.channel;

        // When tryRecoverPlayback returns true, none of the cleanup, telemetry or retry logic
        // below runs.
        if (LiveTvFragment.tryRecoverPlayback(fragment, player, errorCodeName))
            return;
        fragment.cancelRecoverTimeout();
        fragment.resetFocusViews();

        fragment.previewChannel = null;
        try {
            // Any Throwable from releasing the player is caught, so the cleanup below still runs.
            PlayerLoaderRegistry.release(player);
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }

        // The fragment's player field is cleared only if it still points to this listener's
        // player. A newer player assigned since then is kept.
        if (fragment.player == player) {
            fragment.player = null;
        }
        Channel currentChannel = fragment.currentChannel;
        // currentStreamId is cleared only when the failing channel is still the fragment's current
        // channel.
        if (currentChannel == null || currentChannel.getStreamId() != channel.getStreamId()) {
        } else {
            fragment.currentStreamId = null;
        }

        // Telemetry errors are caught so they cannot stop the retry rules below. The channel name
        // is read from fragment.currentChannel, falling back to an empty string, not from the
        // captured channel.
        try {
            java.util.Set devices = DevTelemetry.allowedDevices;
            android.content.Context requireContext = fragment.T();
            Channel currentChannel2 = fragment.currentChannel;
            String channelName = currentChannel2 != null ? currentChannel2.getName() : null;
            if (channelName == null)
                channelName = "";
            Pair[] pairs = new Pair[5];
            pairs[0] = new Pair("channel", channelName);
            pairs[1] = new Pair("errorCode", error.getErrorCodeName());
            String message = error.getMessage();
            if (message == null)
                message = "";
            pairs[2] = new Pair("msg", message);
            pairs[3] = new Pair("retryAttempt", Integer.valueOf(retryAttempt));
            pairs[4] = new Pair("url",
                    StreamErrorReporter.maskUrl(fragment.sourceTag));
            DevTelemetry.track(requireContext, "preview_first_play_error",
                    MapsKt.mapOf(pairs));
        } catch (Throwable t2) {
            ResultKt.createFailure(t2);
        }

        int httpCode = LiveTvFragment.getHttpErrorCode(error);
        android.os.Handler handler = fragment.mainHandler;
        int attempt = retryAttempt;

        // HTTP 407, 456 and 458 are retried while the attempt is below 3, with a linearly growing
        // delay: attempts 0, 1 and 2 wait 2, 4 and 6 seconds. At attempt 3 the code falls through
        // to the next rules. The player is released and both loading views are shown while
        // waiting.
        if (attempt < 3 && fragment.u() &&
                ArraysKt.indexOf(new int[] { 407, 456, 458 }, httpCode) >= 0) {
            fragment.releasePlayer();
            android.view.View spinner = fragment.loadingSpinner;
            if (spinner != null)
                spinner.setVisibility(0);
            android.view.View layout = fragment.loadingLayout;
            if (layout != null)
                layout.setVisibility(0);

            long delay = (attempt + 1) * 2000L;
            handler.postDelayed(new ChannelReconnectTask(fragment, channel, autoRetry, attempt, 0), delay);
            return;
        }

        // 3001 to 3004 are the Media3 parsing error codes. They get a single quick reload after
        // 250 ms, only on the first attempt, with the stream id stored in retryStreamId.
        boolean isRetryableStates = ArraysKt.indexOf(new int[] { 3001, 3003, 3002, 3004 }, error.errorCode) >= 0;
        if (attempt == 0 && isRetryableStates && fragment.u()) {
            fragment.retryStreamId = channel.getStreamId();
            android.view.View spinner = fragment.loadingSpinner;
            if (spinner != null)
                spinner.setVisibility(0);
            handler.postDelayed(new DeferredTask(fragment, channel, autoRetry, 0), 250L);
            return;
        }

        // retryStreamId is cleared on every path past this point.
        fragment.retryStreamId = null;
        // 4001 is Media3's decoder-initialization failure. It gets one 250 ms reload on the first
        // attempt; only the spinner is shown, not the loading layout.
        if (attempt == 0 && error.errorCode == 4001 && fragment.u()) {
            android.view.View spinner = fragment.loadingSpinner;
            if (spinner != null)
                spinner.setVisibility(0);
            handler.postDelayed(new DeferredTask(fragment, channel, autoRetry, 1), 250L);
            return;
        }

        // 2001, 2002 and 1003 are Media3's network connection failed, connection timeout and
        // generic timeout codes.
        boolean retryServerError = ArraysKt.indexOf(new int[] { 2001, 2002, 1003 }, error.errorCode) >= 0;
        int maxM3uAttempts = 0;
        // The number of allowed retries: one for any 5xx status, two for the network or timeout
        // codes when no HTTP status was found (0), and none otherwise. For example, a 503 retries
        // after 1 s at attempt 0 and falls through at attempt 1. A connection timeout retries
        // after 1 s, then after 3 s.
        if (500 <= httpCode && httpCode < 600) {
            maxM3uAttempts = 1;
        } else if (retryServerError && httpCode == 0) {
            maxM3uAttempts = 2;
        }
        if (attempt < maxM3uAttempts && fragment.u()) {
            android.view.View spinner = fragment.loadingSpinner;
            if (spinner != null)
                spinner.setVisibility(0);
            long delay = (attempt == 0) ? 1000L : 3000L;
            handler.postDelayed(new ChannelReconnectTask(fragment, channel, autoRetry, attempt, 1), delay);
            return;
        }
        // Reached when no retry rule applied or the attempt limit for the matching rule was used
        // up.
        fragment.onPlaybackError(channel, error);
    }
}
