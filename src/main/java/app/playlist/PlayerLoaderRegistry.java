package app.playlist;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.WeakHashMap;

import okhttp3.Dispatcher;

/**
 * The OkHttp dispatcher each preview player loads through (LiveTvPlaybackStarter records it), so
 * that releasing a player also cancels its pending requests.
 */
public final class PlayerLoaderRegistry {
    public static final WeakHashMap<ExoPlayer, Dispatcher> loadersByPlayer = new WeakHashMap<>();

    private PlayerLoaderRegistry() {
    }

    /** Cancels the player's requests, forgets its dispatcher and releases the player. */
    public static void release(ExoPlayer player) {
        Dispatcher loader;
        synchronized (loadersByPlayer) {
            loader = loadersByPlayer.remove(player);
        }
        if (loader != null) {
            loader.cancelAll();
        }
        player.release();
    }
}
