/*
 * Runnable that builds a new ExoPlayer for one channel and starts it in the given PlayerView. It
 * first settles the stream URL: the channel's own URL, or one built from the saved server login,
 * swapped between .ts and .m3u8 on a retry of the same stream. It then sets up an OkHttp-backed
 * media source, buffering, renderers and audio attributes. The player is registered with its
 * dispatcher in PlayerLoaderRegistry and stored in the fragment's player field. Finally a
 * 40-second recovery timeout is armed, and requestId and hideOverlay are passed on to
 * PlayerEventListener.
 */
package app.ui.handlers;

import kotlin.text.StringsKt;

public final class LiveTvPlaybackStarter implements java.lang.Runnable {
    public final com.beltaro.tv.data.model.Channel channel;
    public final com.beltaro.tv.ui.main.LiveTvFragment fragment;
    public final boolean hideOverlay;
    public final androidx.media3.ui.PlayerView playerView;
    public final int requestId;

    public LiveTvPlaybackStarter(com.beltaro.tv.data.model.Channel channel, com.beltaro.tv.ui.main.LiveTvFragment liveTvFragment, boolean hideOverlay, androidx.media3.ui.PlayerView playerView, int requestId) {
        this.channel = channel;
        this.fragment = liveTvFragment;
        this.hideOverlay = hideOverlay;
        this.playerView = playerView;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        java.lang.String str;
        int streamId;
        com.beltaro.tv.data.model.Channel it = this.channel;
        com.beltaro.tv.ui.main.LiveTvFragment liveTv = this.fragment;
        boolean hideOverlay = this.hideOverlay;
        androidx.media3.ui.PlayerView playerView = this.playerView;
        int requestId = this.requestId;
        java.lang.String streamUrl = it.getStreamUrl();
        // A null stream URL is treated like an empty one, so both fall through to building the
        // URL.
        if (streamUrl != null) {
            str = streamUrl;
        } else {
            str = "";
        }
        if (str.length() == 0) {
            java.lang.String serverUrl;
            java.lang.String username;
            java.lang.String password;
            // A missing server URL, username or password becomes an empty string, so liveUrl
            // always receives three non-null strings.
            java.lang.String server = liveTv.getPrefs().getServerUrl();
            if (server != null) {
                serverUrl = server;
            } else {
                serverUrl = "";
            }
            java.lang.String user = liveTv.getPrefs().getUsername();
            if (user != null) {
                username = user;
            } else {
                username = "";
            }
            java.lang.String pass = liveTv.getPrefs().getPassword();
            if (pass != null) {
                password = pass;
            } else {
                password = "";
            }
            str = app.playlist.StreamUrls.liveUrl(serverUrl, username, password, it.getStreamId());
        }
        java.lang.Integer retryId = liveTv.retryStreamId;
        streamId = it.getStreamId();
        // retryStreamId equal to this channel's stream id marks a retry. For example, ".../101.ts"
        // becomes ".../101.m3u8" and back again. A URL with neither suffix is left as it is.
        if (retryId != null && retryId.intValue() == streamId) {
            // On a retry of the same stream, switch between its .ts and .m3u8 forms
            if (StringsKt.endsWith(str, ".ts", false)) {
                str = StringsKt.removeSuffix(str, ".ts").concat(".m3u8");
            } else if (StringsKt.endsWith(str, ".m3u8", false)) {
                str = StringsKt.removeSuffix(str, ".m3u8").concat(".ts");
            }
        }
        // A blank URL ends the run without touching the player or views, so no timeout is armed
        // either.
        if (!StringsKt.isBlank(str)) {
            // sourceTag records the URL actually played, after any swap.
            liveTv.sourceTag = str;
            android.view.View view = liveTv.loadingSpinner;
            if (view != null) {
                view.setVisibility(0);
            }
            // The spinner is always shown. The loading layout stays hidden only for a released
            // player that keeps its overlay.
            if (liveTv.playerReleased && !hideOverlay) {
                android.view.View view2 = liveTv.loadingLayout;
                if (view2 != null) {
                    view2.setVisibility(8);
                }
            } else {
                android.view.View view3 = liveTv.loadingLayout;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
            }
            java.util.WeakHashMap weakHashMap = app.playlist.PlayerLoaderRegistry.loadersByPlayer;
            android.content.Context requireContext = liveTv.T();
            LiveTvFragmentCallback providerTag = new LiveTvFragmentCallback(liveTv, 0);
            // Each player gets its own Dispatcher, which is stored against it in loadersByPlayer
            // below. newBuilder copies the other settings of the current shared client.
            okhttp3.Dispatcher loader = new okhttp3.Dispatcher();
            okhttp3.OkHttpClient.Builder builder = app.playlist.AppUtils.INSTANCE.currentClient().newBuilder();
            builder.dispatcher(loader);
            java.util.concurrent.TimeUnit timeUnit = java.util.concurrent.TimeUnit.SECONDS;
            // Connecting may take up to 15 s and each read up to 30 s. Redirects are followed,
            // including those between http and https.
            builder.connectTimeout(15L, timeUnit);
            builder.readTimeout(30L, timeUnit);
            builder.followRedirects(true);
            builder.followSslRedirects(true);
            okhttp3.OkHttpClient loaderClient = builder.build();
            androidx.media3.datasource.okhttp.OkHttpDataSource.Factory httpDataFactory = new androidx.media3.datasource.okhttp.OkHttpDataSource.Factory(loaderClient).setUserAgent("MediaApp/Preview");
            app.recording.RecordingDataSourceFactory dataFactory = new app.recording.RecordingDataSourceFactory(httpDataFactory);
            androidx.media3.exoplayer.source.DefaultMediaSourceFactory mediaSourceFactory = new androidx.media3.exoplayer.source.DefaultMediaSourceFactory(requireContext).setDataSourceFactory(dataFactory).setLoadErrorHandlingPolicy(new app.playlist.RetryPolicy());
            // At least 15 s and at most 30 s of media are buffered. Playback starts after 800 ms
            // is buffered, or 3 s after a rebuffer. Time limits take priority over the
            // 16,000,000-byte target, and no back buffer is kept.
            androidx.media3.exoplayer.DefaultLoadControl loadControl = new androidx.media3.exoplayer.DefaultLoadControl.Builder().setBufferDurationsMs(15000, 30000, 800, 3000).setPrioritizeTimeOverSizeThresholds(true).setBackBuffer(0, false).setTargetBufferBytes(16000000).build();
            android.content.Context context = requireContext;
            // Mode 1 is EXTENSION_RENDERER_MODE_ON, which uses extension decoders but prefers
            // platform ones. Decoder fallback lets a decoder that fails to initialise give way to
            // a lower-priority one.
            androidx.media3.exoplayer.DefaultRenderersFactory renderersFactory = new androidx.media3.exoplayer.DefaultRenderersFactory(context).setExtensionRendererMode(1).setEnableDecoderFallback(true);
            // 3 is AUDIO_CONTENT_TYPE_MOVIE and 1 is USAGE_MEDIA. The false passed below means the
            // player does not manage audio focus.
            androidx.media3.common.AudioAttributes audioAttributes = new androidx.media3.common.AudioAttributes.Builder().setContentType(3).setUsage(1).build();
            androidx.media3.exoplayer.ExoPlayer player = new androidx.media3.exoplayer.ExoPlayer.Builder(context).setRenderersFactory(renderersFactory).setMediaSourceFactory(mediaSourceFactory).setLoadControl(loadControl).setAudioAttributes(audioAttributes, false).build();
            android.content.Context applicationContext = requireContext.getApplicationContext();
            player.addListener(new app.playlist.TrackLogger(player, applicationContext, providerTag));
            // loadersByPlayer is a shared WeakHashMap, so the put is made under its lock. The weak
            // key lets the entry be dropped once the player is no longer referenced.
            synchronized (weakHashMap) {
                weakHashMap.put(player, loader);
            }
            player.setVolume(1.0f);
            player.addListener(new PlayerEventListener(liveTv, it, player, hideOverlay, requestId));
            playerView.setPlayer(player);
            liveTv.player = player;
            // Errors from creating the item or preparing are caught and discarded, so the recovery
            // timeout below is still armed.
            try {
                androidx.media3.common.MediaItem mediaItem = androidx.media3.common.MediaItem.fromUri(str);
                player.setMediaItem(mediaItem);
                player.prepare();
                player.setPlayWhenReady(true);
            } catch (java.lang.Throwable th2) {
                kotlin.ResultKt.createFailure(th2);
            }
            // Any earlier recovery timeout is cancelled first, so only the newest one can fire.
            liveTv.cancelRecoverTimeout();
            LiveTvDelayedAction recoverTimeout = new LiveTvDelayedAction(liveTv, 3);
            liveTv.recoverTimeoutTask = recoverTimeout;
            liveTv.mainHandler.postDelayed(recoverTimeout, 40000L);
        }
    }
}
