/*
 * Turns Media3 player callbacks for the player screen into changes on the activity's shared
 * fields, its view binding and its main-thread handler. Buffering arms reconnect and buffer-check
 * timers, and reaching ready cancels them and resets retryCount to zero. Errors climb a retry
 * ladder that reads and bumps that same retryCount, so the ready reset is what lets a later
 * failure start from the bottom. Track and video-size changes update button availability, the
 * stream info line and telemetry. Each handler reads activity.binding and throws if it has not
 * been assigned, so events must only arrive after the binding is set.
 */
package app.player.tasks;

import databinding.PlayerBinding;
import app.playlist.DevTelemetry;
import app.playlist.DnsResolver;
import com.beltaro.tv.ui.player.DispatchRunnable;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;

import com.beltaro.tv.R;
import com.beltaro.tv.ui.player.PlayerActivity;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;
import kotlin.ResultKt;

/**
 * Keeps nothing but the activity reference, so all state it reads or writes is shared with the
 * activity's own runnables and coroutines.
 */
public final class PlayerEventListener implements Player.Listener {
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        PlayerBinding playerBinding = this.activity.binding;
        if (playerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The record button doubles as the play/pause control here: it shows the pause icon while
        // playing and the play icon otherwise.
        playerBinding.recordButton.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        PlayerBinding playerBinding2 = this.activity.binding;
        if (playerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Visibility 0 is View.VISIBLE, so a button hidden by the buffering path keeps its zero
        // alpha instead of being dimmed back into view.
        if (playerBinding2.recordButton.getVisibility() == 0) {
            PlayerBinding playerBinding3 = this.activity.binding;
            if (playerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding3.recordButton.setAlpha(isPlaying ? 0.5f : 1.0f);
        }
        // The ticker is removed on every change so at most one chain of it is queued, even when
        // playing is reported true twice in a row.
        PlaybackTicker playbackTicker = this.activity.getProgressTask();
        Handler handler = this.activity.mainHandler;
        if (isPlaying) {
            handler.removeCallbacks(playbackTicker);
            // Only VOD restarts the progress ticker; for live streams it stays stopped whether
            // playing or not.
            if (this.activity.isVod) {
                handler.post(playbackTicker);
            }
        } else {
            handler.removeCallbacks(playbackTicker);
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        EpisodeRow episodeRow;
        int nextIndex;
        Player player;
        if (playbackState == 2) {
            PlayerActivity playerActivity2 = this.activity;
            // Timers are armed only on the transition into buffering, so repeated buffering
            // callbacks do not stack extra reconnect (20000 ms) or buffer-check (8000 ms) posts.
            if (!playerActivity2.isBuffering) {
                playerActivity2.bufferingStartedAt = System.currentTimeMillis();
                playerActivity2.mainHandler.postDelayed(playerActivity2.reconnectTask, 20000L);
                playerActivity2.mainHandler.postDelayed(playerActivity2.bufferCheckTask, 8000L);
            }
            playerActivity2.isBuffering = true;
            PlayerBinding playerBinding2 = playerActivity2.binding;
            if (playerBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The loading overlay appears with loading text, and the record button is fully hidden
            // (GONE and alpha 0) after its animation is cancelled, so a running fade cannot bring
            // it back mid-buffer.
            playerBinding2.seekLayout.setVisibility(0);
            PlayerBinding playerBinding3 = playerActivity2.binding;
            if (playerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding3.titleText.setText(playerActivity2.getString(R.string.loading_stream));
            PlayerBinding playerBinding4 = playerActivity2.binding;
            if (playerBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding4.recordButton.animate().cancel();
            PlayerBinding playerBinding5 = playerActivity2.binding;
            if (playerBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding5.recordButton.setVisibility(8);
            PlayerBinding playerBinding6 = playerActivity2.binding;
            if (playerBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding6.recordButton.setAlpha(0.0f);
            // The pending auto-hide is dropped so controls stay up while loading; showControls
            // runs only when they are currently hidden.
            playerActivity2.mainHandler.removeCallbacks(playerActivity2.hideControlsRunnable);
            if (playerActivity2.controlsVisible) {
                return;
            }
            playerActivity2.showControls();
            return;
        } else if (playbackState != 4) {
            if (playbackState != 3) {
                return;
            }
            PlayerActivity playerActivity3 = this.activity;
            // The timers are cancelled only when buffering had armed them, which matches the guard
            // in the buffering branch.
            if (playerActivity3.isBuffering) {
                playerActivity3.mainHandler.removeCallbacks(playerActivity3.reconnectTask);
                playerActivity3.mainHandler.removeCallbacks(playerActivity3.bufferCheckTask);
                playerActivity3.bufferingStartedAt = 0L;
            }
            playerActivity3.isBuffering = false;
            // Catch-up playback with a positive stream id also hands a PlayerStatusCheckCoroutine
            // over together with the activity's lifecycle scope.
            if (playerActivity3.isCatchup && playerActivity3.streamId > 0) {
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(playerActivity3), null, null, new PlayerStatusCheckCoroutine(playerActivity3, null), 3);
            }
            PlayerBinding playerBinding7 = playerActivity3.binding;
            if (playerBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The overlay's pending hideLoadingRunnable is removed before hiding it so that
            // runnable cannot act on it later.
            playerBinding7.seekLayout.removeCallbacks(playerActivity3.hideLoadingRunnable);
            PlayerBinding playerBinding8 = playerActivity3.binding;
            if (playerBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding8.seekLayout.setVisibility(8);
            PlayerBinding playerBinding9 = playerActivity3.binding;
            if (playerBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A visible poster fades to transparent over 200 ms, and PlayerUiTask runs when the
            // fade ends.
            if (playerBinding9.posterView.getVisibility() == 0) {
                PlayerBinding playerBinding10 = playerActivity3.binding;
                if (playerBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding10.posterView.animate().alpha(0.0f).setDuration(200L).withEndAction(new PlayerUiTask(20, playerActivity3)).start();
            }
            // Resetting retryCount here is the only reset the error ladder in onPlayerError sees,
            // so a stream that recovers gets its full retry budget again.
            playerActivity3.retryCount = 0;
            playerActivity3.scheduleStreamWatchdog();
            // The record button comes back at half opacity only while controls are shown, and
            // auto-hide is scheduled only after the first frame, because onRenderedFirstFrame
            // schedules that first hide itself.
            if (!playerActivity3.controlsVisible) {
                return;
            }
            PlayerBinding playerBinding11 = playerActivity3.binding;
            if (playerBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding11.recordButton.setVisibility(0);
            PlayerBinding playerBinding12 = playerActivity3.binding;
            if (playerBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding12.recordButton.setAlpha(0.5f);
            if (!playerActivity3.hasPlayedOnce) {
                return;
            }
            playerActivity3.scheduleControlsHide();
            return;
        } else {
            PlayerActivity playerActivity4 = this.activity;
            // Ended playback is acted on only for VOD with a player and a known duration, and only
            // within 5000 ms of the end; with duration 3600000, position 3596000 qualifies, while
            // 3000000 returns and leaves the activity open.
            if (playerActivity4.isVod) {
                if ((player = playerActivity4.player) != null) {
                    long duration = player.getDuration();
                    long currentPosition = player.getCurrentPosition();
                    if (duration > 0 && currentPosition >= duration - 5000) {
                        // A non-null downloadId goes straight to playNextEpisode, skipping the
                        // autoplay preference and the season list.
                        if (playerActivity4.downloadId != null) {
                            playerActivity4.playNextEpisode();
                            return;
                        }
                        // The autoplay preference defaults to true when unset, and a null
                        // seriesSeason skips the search and closes the activity.
                        if (playerActivity4.getPrefsManager().getPreferences().getBoolean("autoplay_next_episode", true) && playerActivity4.seriesSeason != null) {
                            // Linear search for the row whose season and episode number equal the
                            // current ones; if no row matches, or seriesEpisode is null, nextIndex
                            // is -1.
                            Iterator<EpisodeRow> iterator = (Iterator) playerActivity4.seasonEpisodes.iterator();
                            int index = 0;
                            while (true) {
                                if (iterator.hasNext()) {
                                    EpisodeRow row = iterator.next();
                                    int season = row.season;
                                    Integer currentSeason = playerActivity4.seriesSeason;
                                    if (currentSeason != null && season == currentSeason.intValue()) {
                                        int episodeNumber = row.episode.getEpisodeNumber();
                                        Integer currentEpisode = playerActivity4.seriesEpisode;
                                        if (currentEpisode != null && episodeNumber == currentEpisode.intValue()) {
                                            nextIndex = index;
                                            break;
                                        }
                                    }
                                    index++;
                                } else {
                                    nextIndex = -1;
                                    break;
                                }
                            }
                            if (nextIndex >= 0) {
                                // getOrNull returns null past the end, so the last episode closes
                                // the activity; a match at index 4 of five rows looks up index 5
                                // and gets null.
                                episodeRow = (EpisodeRow) CollectionsKt.getOrNull(playerActivity4.seasonEpisodes, nextIndex + 1);
                            } else {
                                episodeRow = null;
                            }
                            if (episodeRow != null) {
                                // The countdown starts at 5 and sits in an IntRef so the posted
                                // DispatchRunnable can change it across its own repeated runs.
                                Ref.IntRef countdown = new Ref.IntRef();
                                countdown.element = 5;
                                playerActivity4.mainHandler.post(new DispatchRunnable(playerActivity4, countdown, episodeRow, 8));
                                return;
                            }
                        }
                        // Reached when autoplay is off, the title is not a series, or there is no
                        // following episode.
                        playerActivity4.finish();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(final PlaybackException playbackException) {
        Intrinsics.checkNotNullParameter(playbackException, "error");
        final PlayerActivity playerActivity = this.activity;
        playerActivity.saveResumePosition();
        PlayerBinding playerBinding = playerActivity.binding;
        if (playerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        playerBinding.seekLayout.setVisibility(8);
        // streamHost stays empty when the URL does not parse or has no host; the exception is
        // swallowed so telemetry setup never blocks recovery.
        String streamHost = "";
        try {
            String host = new URI(playerActivity.streamUrl).getHost();
            if (host != null) {
                streamHost = host;
            }
        } catch (Throwable unused) {
        }
        try {
            // Look up to six causes deep for an HTTP response code
            Throwable cause = playbackException;
            int responseCode = -1;
            // Depths 0 through 5 are checked; a 404 wrapped twice is found at depth 2, and -1
            // remains when no response-code exception appears.
            for (int depth = 0; depth < 6 && cause != null; depth++) {
                if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                    responseCode = ((HttpDataSource.InvalidResponseCodeException) cause).responseCode;
                    break;
                }
                cause = cause.getCause();
            }
            String errorCodeName = playbackException.getErrorCodeName();
            String message = playbackException.getMessage();
            // The message is cut to its first 200 characters, and the cause field names only the
            // direct cause's simple class name.
            DevTelemetry.track(playerActivity, "player_error", MapsKt.mapOf(new Pair[]{new Pair("channel", playerActivity.channelName != null ? playerActivity.channelName : ""), new Pair("stream_host", streamHost), new Pair("is_vod", playerActivity.isVod), new Pair("error_code", Integer.valueOf(playbackException.errorCode)), new Pair("error_codename", errorCodeName != null ? errorCodeName : ""), new Pair("http_code", Integer.valueOf(responseCode)), new Pair("cause", playbackException.getCause() != null ? playbackException.getCause().getClass().getSimpleName() : ""), new Pair("msg", message != null ? StringsKt.take(message, 200) : "")}));
        } catch (Throwable unused2) {
        }
        long currentTimeMillis = System.currentTimeMillis();
        Player player = playerActivity.player;
        if (player != null) {
            long audioSwitchTime = playerActivity.audioPickedAt;
            // An error soon after an audio track switch falls back to the default audio
            if (audioSwitchTime > 0 && currentTimeMillis - audioSwitchTime < playerActivity.audioSwitchWindowMs) {
                // audioPickedAt is cleared first so a second error inside the window does not loop
                // back into this branch; type 1 is audio, so only audio overrides are dropped.
                playerActivity.audioPickedAt = 0L;
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(1).build());
                // The position is read before prepare, and seeking back happens only for VOD with
                // a positive position.
                long currentPosition2 = player.getCurrentPosition();
                player.prepare();
                if (currentPosition2 > 0 && playerActivity.isVod) {
                    player.seekTo(currentPosition2);
                }
                Toast.makeText(playerActivity, "Switched back to default audio", 0).show();
                return;
            }
        }
        // Local files get no retries: a long toast plus the overlay showing the connection error
        // text, with the activity left open.
        if (PlayerActivity.isLocalUrl(playerActivity.streamUrl)) {
            Toast.makeText(playerActivity, R.string.player_local_file_error, 1).show();
            PlayerBinding playerBinding2 = playerActivity.binding;
            if (playerBinding2 != null) {
                playerBinding2.seekLayout.setVisibility(0);
                PlayerBinding playerBinding3 = playerActivity.binding;
                if (playerBinding3 != null) {
                    playerBinding3.titleText.setText(playerActivity.getString(R.string.stream_connection_error));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Throwable failure = playbackException;
        int httpCode = -1;
        // This walk uses the same six-level limit and yields the httpCode used by every branch
        // below.
        for (int depth = 0; depth < 6 && failure != null; depth++) {
            if (failure instanceof HttpDataSource.InvalidResponseCodeException) {
                httpCode = ((HttpDataSource.InvalidResponseCodeException) failure).responseCode;
                break;
            }
            failure = failure.getCause();
        }
        // 403, 451, or a message or cause message containing a connection reset or unresolved-host
        // phrase (case ignored) marks the host for eviction from the DNS cache before the general
        // retry.
        boolean forgetHost = httpCode == 403 || httpCode == 451;
        if (!forgetHost) {
            String message = playbackException.getMessage();
            if (message == null) {
                message = "";
            }
            Throwable errorCause = playbackException.getCause();
            String causeMessage;
            if (errorCause == null || (causeMessage = errorCause.getMessage()) == null) {
                causeMessage = "";
            }
            String combinedMessage = message + " " + causeMessage;
            if (StringsKt.contains(combinedMessage, "Connection reset", true) || StringsKt.contains(combinedMessage, "ECONNRESET", true) || StringsKt.contains(combinedMessage, "Unable to resolve host", true)) {
                forgetHost = true;
            }
        }
        // Passed to StreamUrlRetryCoroutine so a 404 can be handled differently there.
        final boolean isNotFound = httpCode == 404;
        // host2 stays null when the URL does not parse, and then no cache eviction happens.
        String host2 = null;
        try {
            host2 = new URI(playerActivity.streamUrl).getHost();
        } catch (Exception unused3) {
        }
        // Too many connections for the subscription
        if (httpCode == 429 || httpCode == 458) {
            int retryCount = playerActivity.retryCount;
            // Two delayed reloads are allowed: retryCount 0 becomes 1, 1 becomes 2, and at 2 the
            // dialog is shown instead.
            if (retryCount < 2) {
                playerActivity.retryCount = retryCount + 1;
                PlayerBinding playerBinding4 = playerActivity.binding;
                if (playerBinding4 != null) {
                    playerBinding4.seekLayout.setVisibility(0);
                    PlayerBinding playerBinding5 = playerActivity.binding;
                    if (playerBinding5 != null) {
                        playerBinding5.titleText.setText(playerActivity.getString(R.string.reconnecting_stream));
                        c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(playerActivity), null, null, new DelayedReloadCoroutine(playerActivity, null), 3);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            PlayerBinding playerBinding6 = playerActivity.binding;
            if (playerBinding6 != null) {
                playerBinding6.seekLayout.setVisibility(8);
                playerActivity.reportPlaybackError(httpCode, playbackException);
                // The error is still reported, but no dialog is built once the activity is
                // finishing or destroyed.
                if (playerActivity.isFinishing() || playerActivity.isDestroyed()) {
                    return;
                }
                h.h_2 builder = new h.h_2(playerActivity, 2132148932);
                builder.j(R.string.stream_connection_error);
                h.d_2 params = builder.a;
                // The message embeds the response code, so a 429 reads "(error 429)".
                params.f = "Your subscription is already streaming on another device (error " + httpCode + "). Close the stream there and try again — or ask your provider for more simultaneous connections.";
                params.m = false;
                builder.setPositiveButton(R.string.ok, new FinishOnClickListener(0, playerActivity)).k();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Parsing errors (3001-3004)
        boolean isParseError = ArraysKt.indexOf(new int[]{3001, 3003, 3002, 3004}, playbackException.errorCode) >= 0;
        // Live streams always take the general retry path; VOD takes it unless the error is a
        // parse error or a 4xx. VOD 503 retries here, VOD 404 goes to the format fallbacks, and
        // live 404 retries with isNotFound set.
        if (!playerActivity.isVod || (!isParseError && (httpCode < 400 || httpCode >= 500))) {
            if (forgetHost && host2 != null) {
                DnsResolver.cache.remove(host2);
            }
            int retryCount = playerActivity.retryCount;
            // Four general retries are allowed (retryCount 0 to 3); the counter is shared with the
            // other branches and is reset only on reaching ready, so earlier increments use up
            // this budget.
            if (retryCount < 4) {
                playerActivity.retryCount = retryCount + 1;
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(playerActivity), null, null, new StreamUrlRetryCoroutine(playerActivity, isNotFound, null), 3);
                return;
            }
            PlayerBinding playerBinding7 = playerActivity.binding;
            if (playerBinding7 != null) {
                playerBinding7.seekLayout.setVisibility(8);
                playerActivity.reportPlaybackError(httpCode, playbackException);
                c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(playerActivity), null, null, new ErrorDialogCoroutine(playerActivity, null), 3);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Remaining VOD failures try alternate URLs: first the HLS rewrite, then a timeshift.php
        // form built from the pattern below.
        String rewriteHlsUrl = PlayerActivity.rewriteHlsUrl(playerActivity.streamUrl);
        String streamUrl = playerActivity.streamUrl;
        Intrinsics.checkNotNullParameter(streamUrl, "url");
        // Flag 66 is CASE_INSENSITIVE plus UNICODE_CASE. Groups: 1 is the base before /timeshift/,
        // 2 and 3 the next two segments, 4 digits, 5 a segment, 6 the digits before .m3u8 or .ts;
        // any query string is ignored.
        Pattern compile = Pattern.compile("^(.*?)/timeshift/([^/]+)/([^/]+)/(\\d+)/([^/]+)/(\\d+)\\.(?:m3u8|ts)(?:\\?.*)?$", 66);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        Matcher matcher = compile.matcher(streamUrl);
        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
        a5.e_2 matchResult = v5.l_2.a(matcher, 0, streamUrl);
        String timeshiftUrl = null;
        if (matchResult != null) {
            F4.A_2 groupValues = (F4.A_2) matchResult.a();
            // For B/timeshift/u/p/60/S/7.m3u8 this gives
            // B/streaming/timeshift.php?username=u&password=p&stream=7&start=S&duration=60, so
            // groups 4 and 6 swap roles relative to their path order.
            timeshiftUrl = ((Object) groupValues.get(1)) + "/streaming/timeshift.php?username=" + groupValues.get(2) + "&password=" + groupValues.get(3) + "&stream=" + groupValues.get(6) + "&start=" + groupValues.get(5) + "&duration=" + groupValues.get(4);
        }
        // The rewrite is tried only on the first failure and only when it changes the URL; it sets
        // retryCount to 1.
        if (playerActivity.retryCount == 0 && !Intrinsics.areEqual(rewriteHlsUrl, playerActivity.streamUrl)) {
            playerActivity.retryCount++;
            PlayerBinding playerBinding8 = playerActivity.binding;
            if (playerBinding8 != null) {
                playerBinding8.seekLayout.setVisibility(0);
                PlayerBinding playerBinding9 = playerActivity.binding;
                if (playerBinding9 != null) {
                    playerBinding9.titleText.setText(playerActivity.getString(R.string.trying_alternate_format));
                    playerActivity.playUrlAgain(rewriteHlsUrl);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else if (playerActivity.retryCount <= 1 && timeshiftUrl != null) {
            playerActivity.retryCount = 2;
            PlayerBinding playerBinding10 = playerActivity.binding;
            if (playerBinding10 != null) {
                playerBinding10.seekLayout.setVisibility(0);
                PlayerBinding playerBinding11 = playerActivity.binding;
                if (playerBinding11 != null) {
                    playerBinding11.titleText.setText(playerActivity.getString(R.string.trying_alternate_format));
                    playerActivity.playUrlAgain(timeshiftUrl);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            PlayerBinding playerBinding12 = playerActivity.binding;
            if (playerBinding12 != null) {
                playerBinding12.seekLayout.setVisibility(8);
                playerActivity.reportPlaybackError(httpCode, playbackException);
                // Catch-up with a positive stream id also starts PlayerStatusRefreshCoroutine with
                // the lifecycle scope.
                if (playerActivity.isCatchup && playerActivity.streamId > 0) {
                    c5.z_2.t(LifecycleOwnerKt.getLifecycleScope(playerActivity), null, null, new PlayerStatusRefreshCoroutine(playerActivity, null), 3);
                }
                String dialogMessage;
                if (playerActivity.isCatchup) {
                    dialogMessage = "Catch-up isn't available for this channel — it's been removed from the Catch-up list.";
                } else {
                    // The code suffix appears only for a real response: 404 gives " (error 404)",
                    // while -1 adds nothing.
                    String errorSuffix = httpCode > 0 ? " (error " + httpCode + ")" : "";
                    dialogMessage = "Your provider isn't serving this title right now" + errorSuffix + ". Other titles should still play — try again later or ask your provider to check it.";
                }
                h.h_2 builder = new h.h_2(playerActivity, 2132148932);
                builder.j(R.string.stream_connection_error);
                h.d_2 params = builder.a;
                params.f = dialogMessage;
                params.m = false;
                builder.setPositiveButton(R.string.ok, new FinishOnClickListener(1, playerActivity)).k();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
        Intrinsics.checkNotNullParameter(newPosition, "newPosition");
        PlayerActivity.updateSeekBar(this.activity);
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onRenderedFirstFrame() {
        PlayerActivity playerActivity = this.activity;
        // Together with onVideoSizeChanged, this marks playback ready; for hardware decoding it
        // also records the first frame and clears failoverAttempted so a later failure may try
        // failover again.
        playerActivity.playbackReady = true;
        if (playerActivity.hwDecoder) {
            playerActivity.firstFrameRendered = true;
            playerActivity.failoverAttempted = false;
        }
        // The controls are shown and their auto-hide scheduled only for the first frame; later
        // frames, for example after a reload, leave them alone.
        if (playerActivity.hasPlayedOnce) {
            return;
        }
        playerActivity.hasPlayedOnce = true;
        playerActivity.showControls();
        playerActivity.scheduleControlsHide();
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onTracksChanged(Tracks tracks) {
        Intrinsics.checkNotNullParameter(tracks, "tracks");
        PlayerActivity playerActivity = this.activity;
        playerActivity.getClass();
        // Counts audio tracks, not groups, so one audio group of two tracks already counts as
        // multiple; type 1 is audio and type 3 is text.
        Iterator<Tracks.Group> iterator = tracks.getGroups().iterator();
        int audioTrackCount = 0;
        boolean hasTextTracks = false;
        while (iterator.hasNext()) {
            Tracks.Group group = iterator.next();
            int type = group.getType();
            if (type != 1) {
                if (type == 3) {
                    hasTextTracks = true;
                }
            } else {
                audioTrackCount += group.length;
            }
        }
        boolean hasMultipleAudioTracks = audioTrackCount > 1;
        if (playerActivity.isVod) {
            PlayerBinding playerBinding = playerActivity.binding;
            if (playerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding.fastForwardButton.setVisibility(0);
            PlayerBinding playerBinding2 = playerActivity.binding;
            if (playerBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding2.speedButton.setVisibility(0);
            PlayerBinding playerBinding3 = playerActivity.binding;
            if (playerBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // For VOD both buttons are shown and enabled; the alpha of 0.3 only signals that there
            // is nothing to choose between.
            playerBinding3.fastForwardButton.setAlpha(hasMultipleAudioTracks ? 1.0f : 0.3f);
            PlayerBinding playerBinding4 = playerActivity.binding;
            if (playerBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding4.speedButton.setAlpha(hasTextTracks ? 1.0f : 0.3f);
            PlayerBinding playerBinding5 = playerActivity.binding;
            if (playerBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding5.fastForwardButton.setEnabled(true);
            PlayerBinding playerBinding6 = playerActivity.binding;
            if (playerBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            playerBinding6.speedButton.setEnabled(true);
        }
        // Stored for other parts of the activity, after the VOD button update so both read the
        // same counts.
        playerActivity.hasMultipleAudioTracks = hasMultipleAudioTracks;
        playerActivity.hasTextTracks = hasTextTracks;
        Player player2 = playerActivity.player;
        audioCheck:
        if (player2 != null && !player2.getTrackSelectionParameters().disabledTrackTypes.contains(1)) {
            Iterable<Tracks.Group> groups = tracks.getGroups();
            Intrinsics.checkNotNullExpressionValue(groups, "getGroups(...)");
            ArrayList<Tracks.Group> audioGroups = new ArrayList<>();
            for (Tracks.Group group : groups) {
                if (group.getType() == 1) {
                    audioGroups.add(group);
                }
            }
            if (audioGroups.isEmpty()) {
                break audioCheck;
            }
            // Nothing to do while any audio track is selected
            for (Tracks.Group group : audioGroups) {
                for (int index = 0; index < group.length; index++) {
                    if (group.isTrackSelected(index)) {
                        break audioCheck;
                    }
                }
            }
            // Otherwise force the first supported audio track
            for (Tracks.Group group : audioGroups) {
                int length = group.length;
                for (int index = 0; index < length; index++) {
                    if (group.isTrackSupported(index)) {
                        // The audio type is re-enabled and overridden to the first supported track
                        // in group order, and the check ends there.
                        player2.setTrackSelectionParameters(player2.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(1, false).setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), index)).build());
                        break audioCheck;
                    }
                }
            }
            // isFirstFrame serves as a one-time guard here, so the toast and telemetry for
            // unplayable audio happen at most once while it stays set; this point is reached only
            // when no audio track is supported.
            if (!playerActivity.isFirstFrame) {
                playerActivity.isFirstFrame = true;
                Toast.makeText(playerActivity, "Audio format not supported on this device. Try a different version of this title.", 1).show();
                String host;
                try {
                    host = new URI(playerActivity.streamUrl).getHost();
                    if (host == null) {
                        host = "";
                    }
                } catch (Throwable unused) {
                    host = "";
                }
                try {
                    // Each track gives its codecs string, else its sample MIME type, else "?"; the
                    // LinkedHashSet drops repeats while keeping first-seen order, so mp4a.40.2,
                    // ac-3, mp4a.40.2 gives "mp4a.40.2,ac-3".
                    ArrayList<String> allCodecs = new ArrayList<>();
                    for (Tracks.Group group : audioGroups) {
                        ArrayList<String> groupCodecs = new ArrayList<>(10);
                        for (int index = 0; index < group.length; index++) {
                            String codec = group.getTrackFormat(index).codecs;
                            if (codec == null) {
                                codec = group.getTrackFormat(index).sampleMimeType;
                                if (codec == null) {
                                    codec = "?";
                                }
                            }
                            groupCodecs.add(codec);
                        }
                        allCodecs.addAll(groupCodecs);
                    }
                    String codecs = CollectionsKt.joinToString(CollectionsKt.toList(new LinkedHashSet<>(allCodecs)), ",", "", "", -1, "...", null);
                    DevTelemetry.track(playerActivity, "audio_unsupported", MapsKt.mapOf(new Pair[]{new Pair("channel", playerActivity.channelName != null ? playerActivity.channelName : ""), new Pair("stream_host", host), new Pair("is_vod", playerActivity.isVod), new Pair("codecs", codecs)}));
                } catch (Throwable unused2) {
                }
            }
        }
        if (!playerActivity.tracksReported) {
            // Watch history is reported once, for VOD only; it counts as "series" only when both
            // season and episode are set. GlobalScope with the IO dispatcher is not tied to the
            // activity lifecycle.
            if (playerActivity.isVod) {
                playerActivity.tracksReported = true;
                String contentType = "vod";
                if (playerActivity.seriesSeason != null && playerActivity.seriesEpisode != null) {
                    contentType = "series";
                }
                c5.z_2.t(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new WatchHistoryLoader(playerActivity.streamId, playerActivity, contentType, playerActivity.getPrefsManager().getProfileId(), playerActivity.channelName, tracks, null), 2);
            }
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onVideoSizeChanged(VideoSize videoSize) {
        Format videoFormat;
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        PlayerActivity playerActivity = this.activity;
        // Cancels the pending hide task and marks playback ready, so a size change counts as ready
        // even before onRenderedFirstFrame.
        playerActivity.playbackReady = true;
        playerActivity.cancelHideTask();
        int width = videoSize.width;
        int height = videoSize.height;
        PlayerBinding playerBinding = playerActivity.binding;
        if (playerBinding != null) {
            TextView textView = playerBinding.infoText;
            Intrinsics.checkNotNullExpressionValue(textView, "tvStreamInfo");
            int visibility = 8;
            // A zero or negative dimension leaves the info line hidden (GONE).
            if (width > 0 && height > 0) {
                List parts = CollectionsKt.mutableListOf(new String[]{width + "×" + height});
                ExoPlayer player2 = playerActivity.player;
                if (player2 != null) {
                    videoFormat = player2.getVideoFormat();
                } else {
                    videoFormat = null;
                }
                String mimeType;
                if (videoFormat == null || (mimeType = videoFormat.sampleMimeType) == null) {
                    mimeType = "";
                }
                // With no slash, the whole MIME string is kept. Upper-casing comes before the
                // case-sensitive replacements, so "video/avc" becomes "AVC" and then "H264".
                String upperCase = StringsKt.substringAfterLast(mimeType, '/', mimeType).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                String codecName = StringsKt.replace(StringsKt.replace(upperCase, "AVC", "H264", false), "HEVC", "H265", false);
                if (!StringsKt.isBlank(codecName)) {
                    parts.add(codecName);
                }
                int bitrate = videoFormat != null ? videoFormat.bitrate : -1;
                if (bitrate > 0) {
                    // 4500000 gives "4.5 Mbps"; 850500 gives "850 kbps" through integer division.
                    if (bitrate >= 1000000) {
                        parts.add(String.format("%.1f Mbps", Arrays.copyOf(new Object[]{Double.valueOf(bitrate / 1000000.0d)}, 1)));
                    } else {
                        parts.add((bitrate / 1000) + " kbps");
                    }
                }
                // The example stream gives "1920×1080 · H264 · 4.5 Mbps".
                textView.setText(CollectionsKt.joinToString(parts, " · ", "", "", -1, "...", null));
                visibility = 0;
            }
            textView.setVisibility(visibility);
            // Heap figures are in MiB (1048576 bytes). Any throwable in telemetry is wrapped by
            // createFailure and discarded, so the info line update above is unaffected.
            try {
                ExoPlayer player3 = playerActivity.player;
                if (player3 != null) {
                    videoFormat = player3.getVideoFormat();
                } else {
                    videoFormat = null;
                }
                Runtime runtime = Runtime.getRuntime();
                String codecMimeType;
                if (videoFormat == null || (codecMimeType = videoFormat.sampleMimeType) == null) {
                    codecMimeType = "";
                }
                DevTelemetry.track(playerActivity, "video_format", MapsKt.mapOf(new Pair[]{new Pair("w", Integer.valueOf(videoSize.width)), new Pair("h", Integer.valueOf(videoSize.height)), new Pair("codec", codecMimeType), new Pair("bitrate", Integer.valueOf(videoFormat != null ? videoFormat.bitrate : -1)), new Pair("heap_used_mb", Long.valueOf((runtime.totalMemory() - runtime.freeMemory()) / 1048576)), new Pair("heap_max_mb", Long.valueOf(runtime.maxMemory() / 1048576)), new Pair("lowram", Boolean.valueOf(android.support.v4.media.session.b_2.v(playerActivity)))}));
                return;
            } catch (Throwable th2) {
                ResultKt.createFailure(th2);
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
