package app.recording;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

/**
 * Renderers factory that keeps the audio and subtitle delays chosen in the player's settings
 * sheet (in microseconds); the same values go to VLC when it plays.
 */
public abstract class AvDelayHolder extends DefaultRenderersFactory {
    public long audioDelayUs;
    public long subtitleDelayUs;

    public AvDelayHolder(Context context) {
        super(context);
    }
}
