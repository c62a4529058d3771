/*
 * Connects the playback seek bar to PlayerActivity, working with either the VLC player or the
 * Media3 player as useVlc selects. While the user drags, the duration label previews the target
 * time. Starting a drag sets isSeeking, and releasing clears it, seeks, and schedules the controls
 * to hide again. Positions map linearly from progress 0–1000 onto the media length.
 */
package app.player.tasks;

import android.widget.SeekBar;
import android.widget.Toast;

import androidx.media3.common.Player;

import databinding.PlayerBinding;

import com.beltaro.tv.ui.player.PlayerActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;
import org.videolan.libvlc.MediaPlayer;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerActivity activity;

    // The seek bar runs from 0 to 1000, as a fraction of the media length.
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress updates are ignored; only user drags change the label.
        if (fromUser) {
            PlayerActivity playerActivity = this.activity;
            long duration;
            if (playerActivity.useVlc) {
                MediaPlayer mediaPlayer = playerActivity.vlcPlayer;
                duration = mediaPlayer != null ? mediaPlayer.getLength() : 0;
            } else {
                Player player = playerActivity.player;
                duration = player != null ? player.getDuration() : 0;
            }
            if (duration > 0) {
                // Progress is widened to long before multiplying, since 1000 × 3,600,000 ms for
                // one hour would overflow an int; progress 250 on that length previews 900,000 ms.
                long seekTarget = ((long) progress) * duration / 1000;
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerBinding = null;
                }
                playerBinding.durationText.setText(PlayerActivity.formatTime(seekTarget));
            }
        }
    }

    public PlayerSeekBarListener(PlayerActivity playerActivity) {
        this.activity= playerActivity;
    }

    /**
     * Cancels the pending hide so the controls stay up while dragging; the progress ticker leaves
     * the bar alone until the drag ends.
     */
    public final void onStartTrackingTouch(SeekBar seekBar) {
        PlayerActivity playerActivity = this.activity;
        playerActivity.isSeeking = true;
        playerActivity.mainHandler.removeCallbacks(playerActivity.hideControlsRunnable);
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        PlayerActivity playerActivity = this.activity;
        playerActivity.isSeeking = false;
        if (playerActivity.useVlc) {
            MediaPlayer vlcPlayer = playerActivity.vlcPlayer;
            if (vlcPlayer != null) {
                long trackingPositionVlc = vlcPlayer.getLength();
                if (trackingPositionVlc > 0) {
                    // The target is clamped to 0..length-500, so a drag to the very end stops half
                    // a second short; e.g. progress 1000 on 60000 ms seeks to 59500. An unknown
                    // length skips the seek without any message.
                    vlcPlayer.setTime(RangesKt.coerceIn(( ( (long) (seekBar != null ? seekBar.getProgress() : 0) ) * trackingPositionVlc) / ((long) 1000), 0, RangesKt.coerceAtLeast(trackingPositionVlc - ((long) 500), 0)));
                }
            }
            playerActivity.scheduleControlsHide();
            return;
        }
        Player player = playerActivity.player;
        long duration = player != null ? player.getDuration() : 0;
        int progress = seekBar != null ? seekBar.getProgress() : 0;
        // Without a player or a known duration the seek is refused with a short toast (0 is
        // Toast.LENGTH_SHORT), and the controls still hide on schedule.
        if (player == null || duration <= 0) {
            Toast.makeText(playerActivity, "Seeking not supported for this stream", 0).show();
            playerActivity.scheduleControlsHide();
            return;
        }

        // Treated as seekable when the player cannot tell.
        boolean seekable = true;
        try {
            seekable = player.isCurrentMediaItemSeekable();
        } catch (Throwable unused) {
        }
        if (!seekable) {
            Toast.makeText(playerActivity, "Seeking not supported for this stream", 0).show();
            playerActivity.scheduleControlsHide();
            return;
        }

        long seekTarget = (((long) progress) * duration) / ((long) 1000);
        // Uses the same 500 ms margin as the VLC path, floored at 0 for media shorter than that.
        long clampUpper = RangesKt.coerceAtLeast(duration - ((long) 500), (long) 0);
        player.seekTo(RangesKt.coerceIn(seekTarget, (long) 0, clampUpper));
        playerActivity.scheduleControlsHide();
    }
}
