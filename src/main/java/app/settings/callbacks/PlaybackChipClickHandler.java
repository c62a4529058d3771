/*
 * Opens a picker for one playback preference when its chip is clicked. invoke receives the clicked
 * chip as a TextView anchor and reads the preference's current value with its default. It then
 * hands ChipPicker the title, the option list, that value and a PlaybackPreferenceSetter whose
 * action code writes the same key. The chip codes here and the setter codes differ, so both
 * switches must change together when a setting is added or moved.
 */
package app.settings.callbacks;

import android.content.Context;
import android.widget.TextView;

import com.beltaro.tv.ui.settings.PlaybackSettingsFragment;

import app.ui.ChipPicker;

import java.util.List;
import kotlin.Unit;

/**
 * Opens the picker for a playback setting chip; {@code action} selects the setting.
 */
public final class PlaybackChipClickHandler implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final Context context;
    /**
     * Values offered in the picker; their type has to match what the paired setter casts to, such
     * as Float for speed or String for decoder.
     */
    public final List options;
    public final PlaybackSettingsFragment fragment;

    public PlaybackChipClickHandler(final Context context, final List options, final PlaybackSettingsFragment fragment, final int action) {
        this.action = action;
        this.context = context;
        this.options = options;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (action) {
            case 0:
                final TextView anchor = (TextView) o;
                // Speed defaults to 1.0 when unset; chip action 0 pairs with setter action 3.
                final Float value = fragment.getPrefs().getSettings().getFloat("default_playback_speed", 1.0f);
                ChipPicker.show(context, "Playback speed default", options, value, anchor, new PlaybackPreferenceSetter(fragment, 3));
                return Unit.INSTANCE;
            case 1:
                final TextView anchor2 = (TextView) o;
                final Boolean value2 = fragment.getPrefs().getSettings().getBoolean("background_playback", false);
                ChipPicker.show(context, "Background playback", options, value2, anchor2, new PlaybackPreferenceSetter(fragment, 0));
                return Unit.INSTANCE;
            case 2:
                final TextView anchor3 = (TextView) o;
                // Aspect ratio is read as an int defaulting to 1 and written back by setter action
                // 4.
                final Integer value3 = fragment.getPrefs().getSettings().getInt("player_aspect_ratio_int", 1);
                ChipPicker.show(context, "Default aspect ratio", options, value3, anchor3, new PlaybackPreferenceSetter(fragment, 4));
                return Unit.INSTANCE;
            case 3:
                final TextView anchor4 = (TextView) o;
                final String decoder = fragment.getPrefs().getSettings().getString("preferred_decoder", "AUTO");
                // Falls back to AUTO when the stored string comes back null.
                final String value4 = decoder == null ? "AUTO" : decoder;
                ChipPicker.show(context, "Preferred decoder", options, value4, anchor4, new PlaybackPreferenceSetter(fragment, 5));
                return Unit.INSTANCE;
            case 4:
                final TextView anchor5 = (TextView) o;
                final Boolean value5 = fragment.getPrefs().getSettings().getBoolean("autoplay_next_episode", true);
                ChipPicker.show(context, "Autoplay next episode", options, value5, anchor5, new PlaybackPreferenceSetter(fragment, 1));
                return Unit.INSTANCE;
            case 5:
                final TextView anchor6 = (TextView) o;
                // Resume threshold defaults to 30 seconds and maps to the setter's default branch.
                final Integer value6 = fragment.getPrefs().getSettings().getInt("resume_threshold_sec", 30);
                ChipPicker.show(context, "Resume threshold", options, value6, anchor6, new PlaybackPreferenceSetter(fragment, 6));
                return Unit.INSTANCE;
            default:
                // Any action of 6 or above lands here: seek step, default 10 seconds, setter
                // action 2.
                final TextView anchor7 = (TextView) o;
                final Integer value7 = fragment.getPrefs().getSettings().getInt("seek_step_sec", 10);
                ChipPicker.show(context, "Seek step", options, value7, anchor7, new PlaybackPreferenceSetter(fragment, 2));
                return Unit.INSTANCE;
        }
    }
}
