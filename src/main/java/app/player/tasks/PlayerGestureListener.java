/*
 * Turns touch gestures on the player surface into actions on PlayerActivity: a single tap toggles
 * the controls or the episodes panel, a double tap seeks ten seconds back or forward depending on
 * the screen half, and a drag adjusts brightness, volume or position. onDown runs first for each
 * gesture; it clears gestureMode and screenSide and snapshots the playback position. onScroll then
 * picks a mode once the finger has moved far enough and keeps that mode for the rest of the drag,
 * while onFling clears it again. Every handler except onDown and onFling gives up while the
 * activity's isScreenLocked flag is set.
 */
package app.player.tasks;

import android.media.AudioManager;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.media3.common.Player;

import databinding.PlayerBinding;

import com.beltaro.tv.R;
import com.beltaro.tv.ui.player.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final PlayerActivity activity;
    public final AudioManager audioManager;
    /**
     * Upper bound for the music stream volume, used both to scale a vertical drag and to clamp its
     * result.
     */
    public final int maxVolume;
    // 0 = not decided yet, 1 = vertical (brightness/volume), 2 = horizontal seek
    public int gestureMode;
    /**
     * Playback position when the finger went down; horizontal seeks are measured from it rather
     * than from the live position, so offsets do not compound across scroll events.
     */
    public long startPosition;
    /**
     * Last clamped target computed by a horizontal drag, or the start position if the drag has not
     * set one yet.
     */
    public long seekPosition;
    /**
     * Brightness in 0..1 when a vertical drag on the left half began.
     */
    public float startBrightness;
    public float startY;
    public float startVolume;
    // 1 = left half (brightness), 2 = right half (volume)
    public int screenSide;

    public PlayerGestureListener(PlayerActivity playerActivity, AudioManager audioManager, int i) {
        this.activity = playerActivity;
        this.audioManager = audioManager;
        this.maxVolume = i;
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerActivity playerActivity = activity;
        // A locked screen leaves taps unhandled.
        if (playerActivity.isScreenLocked) {
            return false;
        }
        if (!playerActivity.isScreenLocked) {
            // Priority order: visible controls are hidden first, then an open episodes panel, and
            // the controls appear only when neither is showing.
            if (playerActivity.controlsVisible) {
                playerActivity.hideControls();
            } else if (playerActivity.episodesPanelVisible) {
                playerActivity.hideEpisodesPanel();
            } else {
                playerActivity.showControls();
            }
        }
        return true;
    }

    public final boolean onDoubleTap(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        PlayerActivity playerActivity = activity;
        if (playerActivity.isScreenLocked) {
            return false;
        }
        PlayerBinding playerBinding = playerActivity.binding;
        if (playerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            playerBinding = null;
        }
        // The left half seeks back and the right half forward; e.g. on a 1080 px wide view the
        // split is at 540, so a tap at x = 300 gives -10000 ms.
        playerActivity.seekByMs(e.getX() < ((float) (playerBinding.playerView.getWidth() / 2)) ? -10_000L : 10_000L);

        return true;
    }

    public final boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Each new touch starts undecided, so the previous drag's mode cannot carry over into this
        // one.
        this.gestureMode = 0;
        this.screenSide = 0;
        Player exoPlayer = activity.player;
        // With no player the position falls back to 0.
        long currentPosition = exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
        this.startPosition = currentPosition;
        this.seekPosition = currentPosition;
        return false;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Clearing the mode makes the next gesture decide its axis afresh.
        this.gestureMode = 0;
        this.screenSide = 0;
        return false;
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e2, "e2");
        PlayerActivity playerActivity = activity;
        if (playerActivity.isScreenLocked || e1 == null) {
            return false;
        }

        // Both deltas are totals since the touch went down, not per-event steps; deltaY is
        // positive when the finger moves up.
        float deltaX = e2.getX() - e1.getX();
        float deltaY = e1.getY() - e2.getY();
        int currentGestureMode = this.gestureMode;
        AudioManager audioManager2 = this.audioManager;

        if (currentGestureMode == 0) {
            float absDeltaY = Math.abs(deltaY);
            float absDeltaX = Math.abs(deltaX);

            // The first axis to pass its threshold wins: 50 px vertically, or 60 px horizontally
            // and only for VOD content. Until one is passed the mode stays 0 and the event falls
            // to the default branch below.
            if (absDeltaY > absDeltaX && absDeltaY > 50.0f) {
                this.gestureMode = 1;
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerBinding = null;
                }

                // The side comes from where the touch began, so a drag that crosses the middle
                // keeps controlling the same setting.
                this.screenSide = e1.getX() < ((float) (playerBinding.playerView.getWidth() / 2)) ? 1 : 2;
                this.startY = e1.getY();
                // Stream 3 is AudioManager.STREAM_MUSIC.
                this.startVolume = (float) audioManager2.getStreamVolume(3);

                // A negative window brightness means "system default", so start from the system setting.
                float windowBrightness = playerActivity.getWindow().getAttributes().screenBrightness;
                if (windowBrightness < 0.0f) {
                    // The system setting is on a 0..255 scale and is read with 125 as the
                    // fallback, which maps to about 0.49.
                    windowBrightness = Settings.System.getFloat(playerActivity.getContentResolver(), "screen_brightness", 125.0f) / 255.0f;
                }
                this.startBrightness = windowBrightness;
            }
            else if (absDeltaX > absDeltaY && absDeltaX > 60.0f && playerActivity.isVod) {
                this.gestureMode = 2;
            }
        }

        WindowManager.LayoutParams layoutParams;
        switch (this.gestureMode) {
            case 1:
                // Measured from startY rather than from the previous event, so the result depends
                // only on total travel.
                float deltaY2ForVolume = this.startY - e2.getY();
                PlayerBinding playerBinding2 = playerActivity.binding;
                if (playerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerBinding2 = null;
                }

                // A drag over the full view height counts as 1.0: from brightness 0.5, moving 300
                // px up on a 1200 px tall view gives 0.75.
                float normalizedDeltaY = deltaY2ForVolume / ((float) playerBinding2.playerView.getHeight());

                if (this.screenSide == 1) {
                    // Clamped to 0.01..1.0, and the value is also written under
                    // player_brightness_f on every scroll event.
                    float brightness = RangesKt.coerceIn(this.startBrightness + normalizedDeltaY, 0.01f, 1.0f);
                    layoutParams = playerActivity.getWindow().getAttributes();
                    layoutParams.screenBrightness = brightness;
                    playerActivity.getWindow().setAttributes(layoutParams);

                    playerActivity.getPrefsManager().prefs().edit()
                            .putFloat("player_brightness_f", RangesKt.coerceIn(brightness, 0.01f, 1.0f))
                            .apply();

                    PlayerActivity.showGestureIndicator(playerActivity, GestureType.BRIGHTNESS, brightness, R.drawable.ic_info);
                }
                else if (this.screenSide == 2) {
                    // Scaled by maxVolume and rounded with Math.rint, which rounds halves to even:
                    // with max 15 and start 5, a drag over half the height gives 12.5, which is
                    // set as 12.
                    float targetVolume = RangesKt.coerceIn(this.startVolume + (normalizedDeltaY * ((float) this.maxVolume)), 0.0f, (float) this.maxVolume);
                    int roundedVolume = (int) Math.rint(targetVolume);

                    // The stream is written only when the rounded level changes; the same step
                    // sets savedVolume to -1 and updates the mute icon, which shows muted at level
                    // 0.
                    if (roundedVolume != audioManager2.getStreamVolume(3)) {
                        audioManager2.setStreamVolume(3, roundedVolume, 0);
                        playerActivity.savedVolume = -1;
                        playerActivity.updateMuteIcon(roundedVolume == 0);
                    }

                    // The indicator gets the unrounded fraction, so it moves smoothly between
                    // whole volume steps.
                    PlayerActivity.showGestureIndicator(
                            playerActivity,
                            GestureType.VOLUME,
                            targetVolume / ((float) this.maxVolume),
                            roundedVolume == 0 ? R.drawable.ic_channel_mute : R.drawable.ic_mic
                    );
                }
                return true;
            case 2:
                Player exoPlayer2 = playerActivity.player;
                long totalDuration = exoPlayer2 != null ? exoPlayer2.getDuration() : 0;
                // A non-positive duration, including the 0 used when there is no player, leaves
                // the seek gesture unhandled.
                if (totalDuration <= 0) {
                    return false;
                }

                PlayerBinding seekBinding = playerActivity.binding;
                if (seekBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    seekBinding = null;
                }

                // A swipe across the full width moves two minutes.
                long msChange = (long) (120000.0f * (deltaX / ((float) seekBinding.playerView.getWidth())));
                // E.g. a 270 px drag right on a 1080 px wide view is a quarter of the width, 30000
                // ms. The target is clamped to 0..duration and stored in both seekPosition and the
                // activity's lastSeekStamp; no seek is issued here.
                playerActivity.lastSeekStamp = seekPosition = RangesKt.coerceIn(this.startPosition + msChange, 0, totalDuration);

                String changePrefix;
                // Zero counts as +. Integer division truncates toward zero, so -1500 ms reads as
                // -1s and any change under one second reads as 0s.
                if (msChange >= 0) {
                    changePrefix = "+";
                } else {
                    changePrefix = "-";
                }

                playerActivity.showOverlayMessage(
                        "\u23E9  " + PlayerActivity.formatTime(seekPosition) + "  (" + changePrefix + (Math.abs(msChange) / 1000) + "s)"
                );
                return true;
            default:
                return false;
        }
    }
}
