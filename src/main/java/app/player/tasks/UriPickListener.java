/*
 * Serves two callbacks for the player activity. For a picked document URI, it tries to keep read
 * access, stores the URI as the subtitle source, rebuilds the current media item at the same
 * position and shows a confirmation message. From VLC it reacts to only three event types, posting
 * a PlayerUiTask to the UI thread for each.
 */
package app.player.tasks;

import android.net.Uri;

import androidx.media3.common.Player;

import com.beltaro.tv.ui.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

import player.PlayerCompanion;

/** Handles URI pick + VLC events. */
public final class UriPickListener implements e.b_2, MediaPlayer.EventListener {
    public final PlayerActivity activity;

    public UriPickListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override // e.b_2
    public void a(Object obj) {
        PlayerActivity playerActivity = this.activity;
        Uri uri = (Uri) obj;
        PlayerCompanion companion = PlayerActivity.Companion;
        // A null URI, as when the picker is cancelled, does nothing: no state changes and no
        // message appears.
        if (uri != null) {
            try {
                // 1 = read permission
                playerActivity.getContentResolver().takePersistableUriPermission(uri, 1);
            } catch (SecurityException ignored) {
            }
            // Reached even when persisting failed, so the URI is still used while the current
            // grant lasts.
            playerActivity.subtitleUri = uri.toString();
            Player player = playerActivity.player;
            if (player != null) {
                // Negative positions are clamped to 0, so the reload starts at the current
                // position or at the beginning.
                long i = RangesKt.coerceAtLeast(player.getCurrentPosition(), 0L);
                player.setMediaItem(playerActivity.buildMediaItem(playerActivity.streamUrl), i);
                player.prepare();
                player.setPlayWhenReady(true);
            }
            String string = playerActivity.getString(2132083374);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            playerActivity.showOverlayMessage(string);
        }
    }

    @Override // org.videolan.libvlc.MediaPlayer.EventListener
    public void onEvent(MediaPlayer.Event abstractVLCEvent) {
        PlayerUiTask uiTask;
        MediaPlayer.Event event = (MediaPlayer.Event) abstractVLCEvent;
        PlayerCompanion companion = PlayerActivity.Companion;
        int i = event.type;
        PlayerActivity playerActivity = this.activity;
        // 260 = Playing, 265 = EndReached, 266 = EncounteredError
        if (i == 260) {
            // Readiness is set and the hide task cancelled before the UI task is posted.
            playerActivity.playbackReady = true;
            playerActivity.cancelHideTask();
            uiTask = new PlayerUiTask(17, playerActivity);
        } else if (i == 265) {
           uiTask = new PlayerUiTask(19, playerActivity);
        } else if (i != 266) {
            return;
        } else {
            uiTask = new PlayerUiTask(18, playerActivity);
        }

        playerActivity.runOnUiThread(uiTask);
    }
}
