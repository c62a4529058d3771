package playback;

import android.content.Context;

import app.recording.AvDelayHolder;

/**
 * The player's renderers factory. PlayerActivity sets the extension renderer mode and decoder
 * fallback on it and keeps in it the video and audio stall allowances; the settings sheet keeps the
 * audio and subtitle delays in it (AvDelayHolder).
 */
public class OkHttpChunkedRenderersFactory extends AvDelayHolder {
    /** Video stall allowance in milliseconds (videoStallSeconds * 1000). */
    public long videoDelayMs;
    /** Audio stall allowance in milliseconds (audioStallSeconds * 1000). */
    public long audioDelayMs;

    public OkHttpChunkedRenderersFactory(Context context) {
        super(context);
    }
}
