/*
 * Applies a value chosen in the player settings sheet: the sheet calls invoke with an Integer, and
 * itemId picks which setting it belongs to. Delay values (ids 0 and 3) are stored on the host
 * activity and pushed to the renderer's AvDelayHolder and to the VLC player when those exist, and
 * the picker stays open. Choice values (ids 1, 2, 4 and any other id) are applied or saved to
 * preferences; then the sub-screen closes and populateRootContent redraws the root list to show
 * the new state.
 */
package app.player.tasks;

import app.recording.AvDelayHolder;
import kotlin.jvm.functions.Function1;

import databinding.PlayerBinding;

import com.beltaro.tv.ui.player.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

public final class SettingsChangeHandler implements Function1 {

    public final int itemId;

    public final PlayerSettingsSheet settings;

    @Override
    public Object invoke(Object o) {
        switch (itemId){
            case 0:
                // Delays are picked in ms and handed on in µs.
                int newVolumeLevel = ((Integer)o).intValue();
                // host.volumeLevel holds the subtitle delay in ms; a value of 250 becomes 250000
                // µs for both targets.
                settings.host.volumeLevel = newVolumeLevel;
                AvDelayHolder holder = settings.host.renderersFactory;
                if (holder != null) {
                    holder.subtitleDelayUs = (long) newVolumeLevel * 1000;
                }
                // A failure from the VLC player is caught and not rethrown, so the stored delay
                // still stands.
                try {
                    if (settings.host.vlcPlayer != null) settings.host.vlcPlayer.setSpuDelay(newVolumeLevel * 1000L);
                } catch (Throwable e) { ResultKt.createFailure(e); }
                break;
            case 1:
                int newAspectMode = ((Integer)o).intValue();
                PlayerActivity aspectActivity = settings.host;
                // Clamped to the five modes 0..4 before being applied and saved under
                // player_aspect_ratio_int.
                aspectActivity.scaleMode = RangesKt.coerceIn(newAspectMode, 0, 4);
                aspectActivity.applyResizeMode();
                aspectActivity.getPrefsManager().prefs().edit()
                        .putInt("player_aspect_ratio_int", aspectActivity.scaleMode)
                        .apply();
                settings.hideSubScreen();
                settings.populateRootContent();
                break;
            case 2:
                int newPlaybackSpeedIndex = ((Integer)o).intValue();
                PlayerActivity playerActivity = settings.host;
                // Clamping keeps the index inside playbackSpeeds, and the same index picks the
                // label shown in timeText.
                int index = RangesKt.coerceIn(newPlaybackSpeedIndex, 0, PlayerActivity.playbackSpeeds.length - 1);
                playerActivity.speedIndex = index;
                if (playerActivity.player != null) {
                    playerActivity.player.setPlaybackSpeed(PlayerActivity.playbackSpeeds[index]);
                }
                if (playerActivity.vlcPlayer != null) {
                    playerActivity.vlcPlayer.setRate(PlayerActivity.playbackSpeeds[playerActivity.speedIndex]);
                }
                PlayerBinding playerBinding = playerActivity.binding;
                if (playerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    playerBinding = null;
                }
                playerBinding.timeText.setText(PlayerActivity.playbackSpeedLabels[playerActivity.speedIndex]);
                settings.hideSubScreen();
                settings.populateRootContent();

                break;
            case 3:
                int newVolumeStep = ((Integer)o).intValue();
                // host.volumeStep holds the audio delay in ms and is converted the same way as the
                // subtitle delay.
                settings.host.volumeStep = newVolumeStep;
                AvDelayHolder holderX = settings.host.renderersFactory;
                if (holderX != null) {
                    holderX.audioDelayUs = (long) newVolumeStep * 1000;
                }
                try {
                    if (settings.host.vlcPlayer != null) settings.host.vlcPlayer.setAudioDelay(newVolumeStep * 1000L);
                } catch (Throwable e) { ResultKt.createFailure(e); }
                break;
            case 4:
                int selectedOption = ((Integer)o).intValue();
                // Option 0 is the enabled entry, so it stores true; any other index stores false.
                settings.settings.prefs().edit()
                        .putBoolean("crystal_shield_enabled", selectedOption == 0)
                        .apply();
                settings.hideSubScreen();
                settings.populateRootContent();
                break;
            default:
                // Every id not matched above lands here and writes hw_decoder_enabled, with option
                // 0 meaning hardware.
                int selectedOption2 = ((Integer)o).intValue();
                settings.settings.prefs().edit()
                        .putBoolean("hw_decoder_enabled", selectedOption2 == 0)
                        .apply();
                settings.hideSubScreen();
                settings.populateRootContent();
                break;
        }

        return Unit.INSTANCE;
    }

    public SettingsChangeHandler(PlayerSettingsSheet sheet, int itemId) {
        this.itemId = itemId;
        this.settings = sheet;
    }
}
