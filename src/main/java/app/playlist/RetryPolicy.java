package app.playlist;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * The preview player's load error policy (LiveTvPlaybackStarter): the library's default retries;
 * the preview's own reconnects follow in PlayerEventListener.
 */
public final class RetryPolicy extends DefaultLoadErrorHandlingPolicy {
    public RetryPolicy() {
        super();
    }
}
