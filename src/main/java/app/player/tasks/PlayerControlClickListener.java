/*
 * Handles taps on the player's on-screen controls; actionId, fixed at construction, picks one
 * branch of onClick, and each branch reads or changes state held on the shared PlayerActivity.
 * Several branches call scheduleControlsHide afterwards so the controls stay up for a while after
 * use. Slower work such as toggling a favorite or loading a stream URL runs as coroutines in the
 * activity's lifecycle scope, and channel switching is handed to PlayerCommand through the
 * switching overlay. Branches that touch binding require it to be initialized, or they throw
 * UninitializedPropertyAccessException.
 */
package app.player.tasks;

import databinding.PlayerBinding;
import app.coroutines.Coroutines;
import kotlin.text.StringsKt;
import app.playlist.DevTelemetry;
import app.playlist.PrefsManager;
import app.recording.RecordingManager;

import android.os.Build;
import android.util.Rational;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.Player;

import com.beltaro.tv.ui.player.PlayerActivity;

import java.net.URI;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;
import org.videolan.libvlc.MediaPlayer;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    /**
     * Chooses the branch in onClick; any value of 23 or above falls to the audio track branch.
     */
    public final int actionId;

    public PlayerControlClickListener(int actionId, PlayerActivity activity) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PlayerActivity activity = this.activity;
        switch (actionId) {
            case 0:
                // The subtitle dialog opens only when the stream has text tracks or is VOD. Otherwise a
                // short toast is shown.
                if (activity.hasTextTracks || activity.isVod) {
                    activity.showSubtitleTrackDialog();
                    return;
                } else {
                    Toast.makeText(activity, "No subtitles available in this stream", 0).show();
                    return;
                }
            case 1:
                l5.Logger logger2 = PlayerActivity.logger;
                activity.toggleScreenLock();
                return;
            case 2:
                l5.Logger logger3 = PlayerActivity.logger;
                activity.toggleScreenLock();
                return;
            case 3:
                // With a streamId of 0 or below the tap does nothing; otherwise FavoriteToggler
                // runs in the lifecycle scope, which cancels it if the activity is destroyed.
                if (activity.streamId > 0) {
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new FavoriteToggler(activity, null), 3);
                    return;
                }
                return;
            case 4:
                // Same guard as the favorite branch, here starting StreamUrlLoader.
                if (activity.streamId > 0) {
                    Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new StreamUrlLoader(activity, null), 3);
                    return;
                }
                return;
            case 5:
                l5.Logger logger4 = PlayerActivity.logger;
                // canTriggerKeyAction gates the switch; PlayerCommand 3 is the previous-channel
                // command handed to the switching overlay.
                if (activity.canTriggerKeyAction()) {
                    activity.showSwitchingOverlay(new PlayerCommand(3, activity));
                    return;
                }
                return;
            case 6:
                l5.Logger logger5 = PlayerActivity.logger;
                // Command 4 falls to PlayerCommand's default branch, which moves to the next
                // channel.
                if (activity.canTriggerKeyAction()) {
                    activity.showSwitchingOverlay(new PlayerCommand(4, activity));
                    return;
                }
                return;
            case 7:
                l5.Logger logger6 = PlayerActivity.logger;
                // channelPanelVisible decides whether this tap hides or shows the panel.
                if (activity.channelPanelVisible) {
                    activity.hideChannelPanel();
                    return;
                } else {
                    activity.showChannelPanel();
                    return;
                }
            case 8:
                l5.Logger logger7 = PlayerActivity.logger;
                activity.finish();
                return;
            case 9:
                l5.Logger logger8 = PlayerActivity.logger;
                activity.showChannelPanel();
                return;
            case 10:
                l5.Logger logger9 = PlayerActivity.logger;
                activity.toggleMute();
                return;
            case 11:
                l5.Logger logger10 = PlayerActivity.logger;
                activity.getClass();
                // pendingResumeMs holds the time of the last accepted press and
                // controlsHideDelayMs the minimum gap; with a gap of 3000 ms, a press at 12000
                // after one at 10000 gives 2000 and is dropped, while one at 13500 is accepted. A
                // dropped press leaves the timestamp unchanged.
                long now = System.currentTimeMillis();
                long elapsed = now - activity.pendingResumeMs;
                long minInterval = activity.controlsHideDelayMs;
                // Presses that come too fast after the last one are ignored
                if (elapsed < minInterval) {
                    return;
                }
                activity.pendingResumeMs = now;
                // freezeActive marks a recording in progress, so the same button stops a recording
                // when it is set and starts one when it is clear.
                if (activity.freezeActive) {
                    RecordingManager recordingManager = RecordingManager.INSTANCE;
                    // The stop event reports how long the recording ran, measured from
                    // freezeStartedAt.
                    DevTelemetry.track(activity, "record_stop", MapsKt.mapOf(new kotlin.Pair("duration_ms", Long.valueOf(System.currentTimeMillis() - activity.freezeStartedAt)), new kotlin.Pair("recorder", "url_v2")));
                    recordingManager.stop();
                    activity.freezeActive = false;
                    // Removing freezeTimerTask from the handler cancels its pending run before the
                    // hint is hidden.
                    activity.handler.removeCallbacks(activity.freezeTimerTask);
                    PlayerBinding playerBinding = activity.binding;
                    if (playerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBinding.hintText.setVisibility(8);
                    PlayerBinding playerBinding2 = activity.binding;
                    if (playerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    playerBinding2.freezeIcon.setImageResource(2131231169);
                    // Toast length 1 is the long duration, 0 the short one.
                    Toast.makeText(activity, activity.getString(2132083287), 1).show();
                } else {
                    String streamUrl = activity.streamUrl;
                    String channelName = activity.channelName;
                    RecordingManager recordingManager2 = RecordingManager.INSTANCE;
                    // A non-null result from createFile counts as a successful start; the name
                    // passed to it falls back to "recording" when the channel name is blank.
                    boolean started = recordingManager2.createFile(activity, StringsKt.isBlank(channelName) ? "recording" : channelName) != null;
                    String urlHost = "";
                    try {
                        String host = new URI(streamUrl).getHost();
                        if (host != null) {
                            urlHost = host;
                        }
                    } catch (Throwable e) {
                        // The host stays empty when the URL can't be parsed
                    }
                    // The start event is sent whether or not the file was created, and its started
                    // entry records the outcome.
                    DevTelemetry.track(activity, "record_start", MapsKt.mapOf(new kotlin.Pair("started", Boolean.valueOf(started)), new kotlin.Pair("is_vod", Boolean.valueOf(activity.isVod)), new kotlin.Pair("recorder", "url_v2"), new kotlin.Pair("url_host", urlHost)));
                    if (started) {
                        activity.freezeActive = true;
                        activity.freezeStartedAt = System.currentTimeMillis();
                        PlayerBinding playerBinding3 = activity.binding;
                        if (playerBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The hint starts from the format string filled with 0 and 0.
                        playerBinding3.hintText.setText(activity.getString(2132083289, 0, 0));
                        PlayerBinding playerBinding4 = activity.binding;
                        if (playerBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        playerBinding4.hintText.setVisibility(0);
                        // Removing before posting keeps at most one pending copy of
                        // freezeTimerTask in the queue.
                        activity.handler.removeCallbacks(activity.freezeTimerTask);
                        activity.handler.post(activity.freezeTimerTask);
                        PlayerBinding playerBinding5 = activity.binding;
                        if (playerBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        playerBinding5.freezeIcon.setImageResource(2131231170);
                        Toast.makeText(activity, 2132083285, 0).show();
                        PlayerBinding playerBinding6 = activity.binding;
                        if (playerBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The icon fades to 55% opacity over 700 ms, and PlayerUiTask 12 runs when
                        // the fade ends.
                        playerBinding6.freezeIcon.animate().alpha(0.55f).setDuration(700L).withEndAction(new PlayerUiTask(12, activity)).start();
                    } else {
                        Toast.makeText(activity, 2132083272, 1).show();
                    }
                }
                // Reached after both a start and a stop, but not after a dropped press.
                activity.scheduleControlsHide();
                return;
            case 12:
                l5.Logger logger11 = PlayerActivity.logger;
                activity.togglePlayPause();
                return;
            case 13:
                l5.Logger logger12 = PlayerActivity.logger;
                // Seeks 10 seconds back; the forward button below uses the same step.
                activity.seekByMs(-10000L);
                activity.scheduleControlsHide();
                return;
            case 14:
                l5.Logger logger13 = PlayerActivity.logger;
                activity.seekByMs(10000L);
                activity.scheduleControlsHide();
                return;
            case 15:
                // scaleMode cycles through 0 to 4: from 4, (4 + 1) % 5 gives 0.
                activity.scaleMode = (activity.scaleMode + 1) % 5;
                activity.applyResizeMode();
                PrefsManager prefsManager = activity.getPrefsManager();
                int i = activity.scaleMode;
                prefsManager.getPrefs().edit().putInt("player_aspect_ratio_int", i).apply();
                activity.showOverlayMessage("Aspect: ".concat(activity.aspectModeLabel(activity.scaleMode)));
                return;
            case 16:
                // This branch runs only on API 26 and above; on older versions the tap does
                // nothing.
                if (Build.VERSION.SDK_INT >= 26) {
                    // inPictureInPicture is set and the playback position saved before the calls,
                    // with 0 when there is no player; if the calls throw, the flag is cleared
                    // again so the activity is not left marked as in picture-in-picture.
                    activity.inPictureInPicture = true;
                    Player player = activity.player;
                    activity.resumePositionMs = player != null ? player.getCurrentPosition() : 0L;
                    try {
                        h2.a_2.r();
                        h2.a_2.x(activity, h2.a_2.c().setAspectRatio(new Rational(16, 9)).build());
                        return;
                    } catch (Exception e) {
                        activity.inPictureInPicture = false;
                        return;
                    }
                }
                l5.Logger logger14 = PlayerActivity.logger;
                activity.getClass();
                return;
            case 17:
                PlayerSettingsSheet playerSettingsSheet = activity.settingsSheet;
                // A sheet that is null or no longer added is replaced by a new one; otherwise
                // repeated taps step back one level, first closing an open sub-screen and then
                // dismissing the sheet.
                if (playerSettingsSheet == null || !playerSettingsSheet.isAdded()) {
                    PlayerSettingsSheet newSheet = new PlayerSettingsSheet(activity.getPrefsManager(), activity);
                    activity.settingsSheet = newSheet;
                    newSheet.show(activity.getSupportFragmentManager(), "PlayerSettingsDialog");
                    activity.scheduleControlsHide();
                    return;
                } else if (playerSettingsSheet.subScreenOpen) {
                    playerSettingsSheet.hideSubScreen();
                    return;
                } else {
                    playerSettingsSheet.dismiss();
                    return;
                }
            case 18:
                // A visible panel is hidden, and an empty episode list leaves the tap without
                // effect.
                if (activity.episodesPanelVisible) {
                    activity.hideEpisodesPanel();
                    return;
                }
                if (!activity.seriesEpisodes.isEmpty()) {
                    PlayerBinding playerBinding7 = activity.binding;
                    EpisodeAdapter episodeAdapter = null;
                    if (playerBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view2 = playerBinding7.episodesPanel;
                    Intrinsics.checkNotNullExpressionValue(view2, "episodesPanel");
                    activity.episodesPanelVisible = true;
                    activity.episodesPanelBackCallback.setEnabled(true);
                    PlayerBinding playerBinding8 = activity.binding;
                    if (playerBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = playerBinding8.episodesList.getAdapter();
                    // Only an EpisodeAdapter is told the current season and episode, followed by a
                    // full refresh so every row is redrawn with that selection.
                    if (adapter instanceof EpisodeAdapter) {
                        episodeAdapter = (EpisodeAdapter) adapter;
                    }
                    if (episodeAdapter != null) {
                        Integer currentSeason = activity.seriesSeason;
                        Integer currentEpisode = activity.seriesEpisode;
                        episodeAdapter.selectedSeason = currentSeason;
                        episodeAdapter.selectedEpisode = currentEpisode;
                        episodeAdapter.notifyDataSetChanged();
                    }
                    activity.hideControls();
                    view2.setVisibility(0);
                    // The slide is posted so getHeight is read on a later message, after the panel
                    // just made visible has had a chance to lay out; the panel then starts one
                    // panel height down and rises over 200 ms before the list takes focus.
                    view2.post(() -> { view2.setTranslationY(view2.getHeight()); view2.animate().translationY(0f).setDuration(200L).start(); playerBinding8.episodesList.requestFocus(); });
                    return;
                }
                return;
            case 19:
                l5.Logger logger15 = PlayerActivity.logger;
                activity.hideEpisodesPanel();
                return;
            case 20:
                l5.Logger logger16 = PlayerActivity.logger;
                activity.hideChannelPanel();
                return;
            case 21:
                l5.Logger logger17 = PlayerActivity.logger;
                activity.hideChannelPanel();
                return;
            case 22:
                // speedIndex wraps to 0 after the last entry of playbackSpeeds, and
                // playbackSpeedLabels is indexed with the same value, so it needs at least as many
                // entries.
                activity.speedIndex = (activity.speedIndex + 1) % PlayerActivity.playbackSpeeds.length;
                float f = PlayerActivity.playbackSpeeds[activity.speedIndex];
                Player player2 = activity.player;
                // Whichever of the two players is non-null gets the new rate; if both exist, both
                // are updated.
                if (player2 != null) {
                    player2.setPlaybackSpeed(f);
                }
                MediaPlayer mediaPlayer = activity.vlcPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.setRate(f);
                }
                PlayerBinding playerBinding9 = activity.binding;
                if (playerBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                playerBinding9.timeText.setText(PlayerActivity.playbackSpeedLabels[activity.speedIndex]);
                activity.showOverlayMessage("Speed: " + PlayerActivity.playbackSpeedLabels[activity.speedIndex]);
                activity.scheduleControlsHide();
                return;
            default:
                if (activity.hasMultipleAudioTracks) {
                    activity.showAudioTrackDialog();
                    return;
                } else {
                    Toast.makeText(activity, "Only one audio track in this stream", 0).show();
                    return;
                }
        }
    }
}
