/*
 * Periodic checks on the player screen, posted on its mainHandler and chosen by kind. Kind 0
 * updates an elapsed-time hint while freezeActive is set, and kind 1 refreshes progress every
 * second. Kind 2 watches for a playhead that stops moving, and any other kind watches for the
 * video surface to stop producing frames. Kind 1 always reposts itself, kind 0 stops once
 * freezeActive is cleared, and both watchdogs stop when the player is null. On a stall, a watchdog
 * logs a DevTelemetry event and reloads streamUrl, returning to the old position for VOD.
 */
package app.player.tasks;

import androidx.media3.common.Player;

import com.beltaro.tv.ui.player.PlayerActivity;

import kotlin.Pair;

import databinding.PlayerBinding;
import app.playlist.DevTelemetry;
import app.ui.ChipPicker;

import java.net.URI;
import kotlin.collections.MapsKt;

public final class PlaybackTicker implements Runnable {
    public final int kind;
    public final PlayerActivity activity;

    public PlaybackTicker(int i, PlayerActivity playerActivity) {
        this.kind = i;
        this.activity = playerActivity;
    }

    @Override
    public final void run() {
        PlayerActivity playerActivity = this.activity;
        int i = this.kind;
        // Used in telemetry in place of a null channelName.
        String defaultChannel = "";
        switch (i) {
            case 0:
                if (playerActivity.freezeActive) {
                    // Seconds since freezeStartedAt, clamped at 0 in case the clock moves back,
                    // then split for the hint; for example, 125 s shows as 2 minutes 5 seconds.
                    long seconds = ChipPicker.coerceAtLeast((System.currentTimeMillis() - playerActivity.freezeStartedAt) / 1000, 0L);
                    long minutes = seconds / 60;
                    long secondsRemainder = seconds % 60;

                    final PlayerBinding binding = playerActivity.binding;
                    binding.hintText.setText(playerActivity.getString(2132083289, minutes, secondsRemainder));
                    // Reposts only while the freeze is active, so clearing freezeActive ends this
                    // loop at the next tick.
                    playerActivity.mainHandler.postDelayed(this, 1000);
                    break;
                }
                break;
            case 1:
                PlayerActivity.updateProgress(playerActivity);
                // Unlike kind 0, this branch reposts itself unconditionally.
                playerActivity.mainHandler.postDelayed(this, 1000);
                break;
            case 2:
                Player player = playerActivity.player;
                if (player == null) {
                    // Returning without posting again ends this watchdog until something posts it
                    // anew.
                    return;
                }

                long now = System.currentTimeMillis();
                long position = player.getCurrentPosition();

                // When playback is not meant to be running (not playWhenReady, not playbackReady,
                // or idle or ended), remember the position and reset the stall timer.
                if (!player.getPlayWhenReady() || !playerActivity.playbackReady || (player.getPlaybackState() != Player.STATE_READY && player.getPlaybackState() != Player.STATE_BUFFERING)) {
                    playerActivity.pendingResumeMs = position;
                    playerActivity.lastPlayedMs = 0L;
                } else if (position == playerActivity.pendingResumeMs) {
                    if (playerActivity.lastPlayedMs == 0L) {
                        playerActivity.lastPlayedMs = now;
                    } else {
                        long stuckDuration = now - playerActivity.lastPlayedMs;
                        // For example, with a live stream frozen just before a tick at t=0: the
                        // tick at t=2 s starts the timer, and the tick at t=10 s sees 8000 ms and
                        // reloads, provided resumeRetryCount is still below maxResumeRetries.
                        long minStuckMs = playerActivity.isVod ? (long) 12000 : 8000L;
                        if (stuckDuration >= minStuckMs && playerActivity.resumeRetryCount < playerActivity.maxResumeRetries) {
                            playerActivity.resumeRetryCount++;
                            String host;
                            try {
                                host = new URI(playerActivity.streamUrl).getHost();
                                if (host == null) {
                                    host = "";
                                }
                            } catch (Throwable e) {
                                host = "";
                            }
                            try {
                                DevTelemetry.track(playerActivity, playerActivity.isVod ? "vod_stall_recover" : "live_stall", MapsKt.mapOf(new Pair[]{
                                        new Pair("channel", playerActivity.channelName != null ? playerActivity.channelName : defaultChannel),
                                        new Pair("stream_host", host),
                                        new Pair("stuck_ms", stuckDuration),
                                        new Pair("position_ms", position),
                                        new Pair("state", player.getPlaybackState()),
                                        new Pair("attempt", playerActivity.resumeRetryCount)
                                }));
                            } catch (Throwable ignored) {
                            }
                            // -1 marks a fresh reload. On the next tick the else branch sees it
                            // and keeps resumeRetryCount, so retries keep adding up until the
                            // position has advanced between two later ticks.
                            playerActivity.lastPlayedMs = 0L;
                            playerActivity.pendingResumeMs = -1L;
                            // Live streams reload without a seek, while VOD seeks back to the
                            // stuck position. Errors are swallowed so the watchdog keeps ticking.
                            try {
                                long resumePosition = playerActivity.isVod ? ChipPicker.coerceAtLeast(position, 0L) : 0L;
                                player.setMediaItem(playerActivity.buildMediaItem(playerActivity.streamUrl));
                                player.prepare();
                                if (playerActivity.isVod && resumePosition > 0L) {
                                    player.seekTo(resumePosition);
                                }
                                player.setPlayWhenReady(true);
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                } else {
                    if (playerActivity.pendingResumeMs != -1L) {
                        playerActivity.resumeRetryCount = 0;
                    }
                    playerActivity.pendingResumeMs = position;
                    playerActivity.lastPlayedMs = 0L;
                }
                playerActivity.mainHandler.postDelayed(this, 2000);
                break;
            default:
                Player player2 = playerActivity.player;
                if (player2 == null) {
                    return;
                }
                // A value of 0 means no frame time has been recorded yet, so a stream that has
                // never rendered is not treated as stalled here.
                if (playerActivity.lastSurfaceFrameAt != 0) {
                    long elapsedSinceLastFrame = System.currentTimeMillis() - playerActivity.lastSurfaceFrameAt;
                    // Trips after more than 8 s without a frame while the player is READY and
                    // meant to play.
                    if (elapsedSinceLastFrame > 8000 && player2.getPlaybackState() == Player.STATE_READY && player2.getPlayWhenReady()) {
                        String host;
                        try {
                            host = new URI(playerActivity.streamUrl).getHost();
                            if (host == null) {
                                host = "";
                            }
                        } catch (Throwable e) {
                            host = "";
                        }
                        try {
                            DevTelemetry.track(playerActivity, "video_stall", MapsKt.mapOf(new Pair[]{
                                    new Pair("channel", playerActivity.channelName != null ? playerActivity.channelName : defaultChannel),
                                    new Pair("stream_host", host),
                                    new Pair("is_vod", playerActivity.isVod),
                                    new Pair("since_frame_ms", elapsedSinceLastFrame),
                                    new Pair("position_ms", player2.getCurrentPosition())
                            }));
                        } catch (Throwable ignored) {
                        }

                        // Reset before the reload, so the next check waits another full 8 s
                        // instead of firing again on the next tick.
                        playerActivity.lastSurfaceFrameAt = System.currentTimeMillis();

                        try {
                            long resumePosition2 = playerActivity.isVod ? ChipPicker.coerceAtLeast(player2.getCurrentPosition(), 0L) : 0L;
                            player2.setMediaItem(playerActivity.buildMediaItem(playerActivity.streamUrl));
                            player2.prepare();
                            // There is no isVod check here, but for live streams resumePosition2
                            // is 0, so no seek happens.
                            if (resumePosition2 > 0L) {
                                player2.seekTo(resumePosition2);
                            }
                            player2.setPlayWhenReady(true);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                playerActivity.mainHandler.postDelayed(this, 2000);
                break;
        }
    }
}
