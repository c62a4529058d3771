package playback;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

/**
 * The player's renderers factory. PlayerActivity sets the extension renderer mode and decoder
 * fallback on it, and keeps in it the video and audio stall allowances it reads back when the
 * player is rebuilt.
 */
public class OkHttpChunkedRenderersFactory extends DefaultRenderersFactory {
    /** Video stall allowance in milliseconds (videoStallSeconds * 1000). */
    public long videoDelayMs;
    /** Audio stall allowance in milliseconds (audioStallSeconds * 1000). */
    public long audioDelayMs;

    public OkHttpChunkedRenderersFactory(Context context) {
        super(context);
    }
}
