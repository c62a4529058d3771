/*
 * Writes one debug log line whenever the player's tracks change: the masked current stream, a
 * colon, then the MIME type of each selected track, with a width-by-height size where a width is
 * given.
 */
package app.playlist;

import android.content.Context;
import android.util.Log;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * Logs the tracks the preview player selected, with the stream it plays (providerTag gives the
 * current source URL, masked as the error reports mask it).
 */
public final class TrackLogger implements Player.Listener {
    public final ExoPlayer player;
    public final Context context;
    public final kotlin.jvm.functions.Function0 providerTag;

    public TrackLogger(ExoPlayer player, Context context, kotlin.jvm.functions.Function0 providerTag) {
        this.player = player;
        this.context = context;
        this.providerTag = providerTag;
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        StringBuilder sb = new StringBuilder();
        for (Tracks.Group group : tracks.getGroups()) {
            for (int i = 0; i < group.length; i++) {
                // With no track selected, the line ends right after the colon.
                if (!group.isTrackSelected(i)) continue;
                Format format = group.getTrackFormat(i);
                sb.append(' ').append(format.sampleMimeType);
                // A positive width marks a video format, e.g. " video/avc 1920x1080"; other tracks
                // add only their MIME type.
                if (format.width > 0) sb.append(' ').append(format.width).append('x').append(format.height);
            }
        }
        // The tag is read on every change, so the line names the stream playing at that moment.
        Object tag = this.providerTag.invoke();
        Log.d("TrackLogger", StreamErrorReporter.maskUrl(tag != null ? tag.toString() : null) + ":" + sb);
    }
}
