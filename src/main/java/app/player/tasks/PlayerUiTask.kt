/*
 * Runs one of many player-screen actions on PlayerActivity, chosen by taskId. The actions cover
 * insets and focus handling, decoder failover, hiding controls and indicators, the sleep-timer
 * stop, buffering telemetry and messages, applying a pending seek, channel-list scrolling and
 * replay after errors. Most cases read or write shared activity state such as isBuffering,
 * playbackReady, controlsVisible and pendingSeekDeltaMs, so the outcome depends on when the task
 * runs relative to other posted work. It touches views, so it must run on the main thread. Any
 * taskId outside 0 to 20 falls through to the replay branch.
 */
package app.player.tasks

import android.media.AudioManager
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.Toast
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import app.playlist.DevTelemetry
import com.beltaro.tv.R
import com.beltaro.tv.ui.player.PlayerActivity
import java.net.URI
import androidx.core.view.ViewCompat

class PlayerUiTask(
    private val taskId: Int,
    private val activity: PlayerActivity,
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // Asks the system to dispatch window insets to the controls layout again, so its
                // inset padding is recomputed.
                ViewCompat.requestApplyInsets(activity.binding.controlsLayout)
            }
            // Moves focus to the first visible, focusable control: VOD puts the seek bar ahead of
            // the buttons, and live streams start at the record button.
            1 -> {
                (if (activity.isVod) {
                    listOf<View?>(
                        activity.binding.seekBar,
                        activity.binding.recordButton,
                        activity.binding.pipButton,
                        activity.binding.timeText,
                        activity.binding.epgButton,
                    )
                } else {
                    listOf<View?>(
                        activity.binding.recordButton,
                        activity.binding.pipButton,
                        activity.binding.timeText,
                        activity.binding.epgButton,
                    )
                }).let { views ->
                    for (view in views) {
                        if (view == null || view.visibility != View.VISIBLE || !view.isFocusable) continue
                        // requestFocus fails in touch mode for a view that is not focusable in
                        // touch mode, so the flag is raised only for the call and then cleared
                        // again.
                        view.isFocusableInTouchMode = true
                        val focused = view.requestFocus()
                        view.isFocusableInTouchMode = false
                        if (focused) {
                            // Stops at the first view that accepts focus; if none accepts it,
                            // focus stays where it was.
                            return
                        }
                    }
                }
            }
            2 -> {
                // With the hardware decoder on, reinitialize once; otherwise fall back to the software decoder.
                if (!activity.playbackReady) {
                    activity.player?.let { p ->
                        if (p.playbackState == Player.STATE_READY) {
                            // This runs only when the player reports STATE_READY while
                            // playbackReady is still false. The first branch reinitializes once
                            // with the hardware decoder, because failoverAttempted then blocks a
                            // repeat. Later passes, or a pass before the first frame, reach the
                            // software fallback when b_2.v(activity) returns false.
                            if (activity.hwDecoder && activity.firstFrameRendered && !activity.failoverAttempted) {
                                activity.failoverAttempted = true
                                // Saves the resume position before initPlayer rebuilds playback.
                                activity.saveResumePosition()
                                activity.initPlayer()
                            } else if (activity.hwDecoder && !b_2.v(activity)) {
                                // Clearing hwDecoder before initPlayer selects software decoding
                                // for the rebuilt player. Telemetry errors are swallowed, and a
                                // URL that does not parse reports a null host.
                                activity.hwDecoder = false
                                runCatching {
                                    DevTelemetry.track(
                                        activity,
                                        "sw_decoder_flip",
                                        mapOf("is_vod" to activity.isVod, "stream_host" to (try { URI(activity.streamUrl).host } catch (e: Exception) { null })),
                                    )
                                }
                                Toast.makeText(activity, "Switching to software decoder...", Toast.LENGTH_SHORT).show()
                                activity.saveResumePosition()
                                activity.initPlayer()
                            }
                        }
                    }
                }
            }
            3 -> {
                activity.hideControls()
            }
            4 -> {
                // Stops playback, tells the user why, and closes the screen.
                activity.player?.stop()
                Toast.makeText(activity, "Sleep timer - playback stopped", Toast.LENGTH_LONG).show()
                activity.finish()
            }
            5 -> {
                // Reports a buffering stall with its duration and position.
                if (activity.isBuffering) {
                    // For example, buffering that started at 10000 with the clock now at 14500
                    // gives duration_ms 4500.
                    val durationMs = System.currentTimeMillis() - activity.bufferingStartedAt
                    // A malformed URL, or one without a host, reports an empty host;
                    // current_position_ms is -1 when there is no player.
                    val streamHost = try { URI(activity.streamUrl).host ?: "" } catch (e: Throwable) { "" }
                    runCatching {
                        DevTelemetry.track(activity, "buffer_stall", mapOf(
                            "channel" to (activity.channelName ?: ""),
                            "stream_host" to streamHost,
                            "is_vod" to activity.isVod,
                            "duration_ms" to durationMs,
                            "current_position_ms" to (activity.player?.currentPosition ?: -1L),
                        ))
                    }
                }
            }
            6 -> {
                if (activity.isBuffering) {
                    runCatching {
                        // Shows the unknown-track string as the title while buffering continues;
                        // runCatching guards the string lookup and the text update.
                        activity.binding.titleText.text = activity.getString(R.string.exo_track_unknown)
                    }
                }
            }
            7 -> {
                // Shows the loading layout only if buffering persists and playback never became
                // ready.
                if (activity.isBuffering && !activity.playbackReady) activity.binding.seekLayout.visibility = View.VISIBLE
            }
            8 -> {
                activity.binding.gestureIndicatorPanelBrightness.visibility = View.GONE
                activity.binding.gestureIndicatorPanelVolume.visibility = View.GONE
            }
            9 -> {
                // Each of these hides is skipped if the controls were shown again before the task
                // ran, so a late post cannot hide visible controls.
                if (!activity.controlsVisible) activity.binding.controlsBar.visibility = View.GONE
            }
            10 -> {
                if (!activity.controlsVisible) activity.binding.bottomControls.visibility = View.GONE
            }
            11 -> {
                if (!activity.controlsVisible) activity.binding.recordButton.visibility = View.GONE
            }
            // Fades the freeze icon to full opacity over 700 ms.
            12 -> activity.binding.freezeIcon.animate().apply {
                alpha(1f)
                duration = 700
            }.start()
            13 -> {
                // Apply the accumulated seek delta as a single seek.
                activity.player?.let { p ->
                    val target = p.currentPosition + activity.pendingSeekDeltaMs
                    // Clamps the target into the track. Position 55000 plus delta 10000 with
                    // duration 60000 seeks to 60000, and position 5000 plus delta -8000 seeks to
                    // 0. Without a positive duration, only the lower bound applies.
                    val clamped = if (p.duration > 0) target.coerceIn(0, p.duration) else target.coerceAtLeast(0)
                    p.seekTo(clamped)
                    // Resetting the delta and the step index makes the next burst of seek presses
                    // start from zero.
                    activity.pendingSeekDeltaMs = 0L
                    activity.seekStepIndex = 0
                    activity.showControls()
                }
            }
            14 -> {
                val audioManager =
                    activity.getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager
                // The mute icon follows whether the music stream volume is zero.
                activity.updateMuteIcon(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0)
            }
            15 -> {
                val lm = activity.binding.channelList.layoutManager as? LinearLayoutManager
                lm?.scrollToPositionWithOffset(
                    if (activity.channelIndex < 0) {
                        0
                    } else {
                        activity.channelIndex
                    },
                    0,
                )
                // Focus moves only if that row's view holder is already bound; otherwise the
                // lookup finds nothing and focus is unchanged.
                activity.binding.channelList
                    .findViewHolderForAdapterPosition(activity.channelIndex)
                    ?.itemView?.requestFocus()
            }
            16 -> activity.binding.bufferText.visibility = View.GONE
            17 -> {
                // Applies the selected playback speed to vlcPlayer, if one exists.
                activity.vlcPlayer?.setRate(PlayerActivity.playbackSpeeds[activity.speedIndex])
                activity.mainHandler.run {
                    // Removing the ticker before reposting it keeps only a single progress ticker
                    // queued.
                    removeCallbacks(activity.progressTask)
                    // The progress ticker is always cancelled, but it is reposted only for VOD.
                    if (activity.isVod) post(activity.progressTask)
                }
                // Clears the buffering flag and cancels the pending hideLoadingRunnable before
                // hiding the loading layout directly.
                activity.isBuffering = false
                activity.binding.seekLayout.apply {
                    removeCallbacks(activity.hideLoadingRunnable)
                    visibility = View.GONE
                }
            }
            18 ->{
                Toast.makeText(activity, "Stream couldn't be played.", Toast.LENGTH_LONG).show()
            }
            19 -> {
                // Live streams do nothing here. VOD plays the next episode when downloadId is set,
                // and finishes the activity otherwise.
                if (activity.isVod) {
                    if (activity.downloadId != null) {
                        activity.playNextEpisode()
                    } else {
                        activity.finish()
                    }
                }
            }
            20 -> {
                activity.binding.posterView.apply {
                    visibility = View.GONE
                    // Alpha is restored to 1 after hiding, so the poster shows fully opaque the
                    // next time it appears.
                    alpha = 1f
                    setImageDrawable(null)
                }
            }
            else -> {
                // Hides the loading layout only when the title shows the unable-to-load message,
                // then restarts the stream if the player has gone idle.
                if (activity.binding.titleText.text == activity.getString(R.string.error_unable_to_load)) {
                    activity.binding.seekLayout.visibility = View.GONE
                }
                if (activity.player?.playbackState == Player.STATE_IDLE) {
                    activity.playUrl(activity.streamUrl)
                }
            }
        }
    }
}
