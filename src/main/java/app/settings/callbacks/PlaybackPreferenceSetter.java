/*
 * Writes a value chosen in a playback picker to the settings preferences, with action choosing key
 * and type. 0 background_playback and 1 autoplay_next_episode are booleans. 2 seek_step_sec, 4
 * player_aspect_ratio_int and any other code resume_threshold_sec are ints. 3
 * default_playback_speed is a float and 5 preferred_decoder is a string. Each write is committed
 * with apply, and invoke always returns Unit.
 */
package app.settings.callbacks;

import com.beltaro.tv.ui.settings.PlaybackSettingsFragment;
import kotlin.Unit;

/**
 * Stores the value picked for a playback setting; {@code action} selects the preference.
 */
public final class PlaybackPreferenceSetter implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final PlaybackSettingsFragment fragment;

    public PlaybackPreferenceSetter(final PlaybackSettingsFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (action) {
            case 0:
                // The cast throws ClassCastException if the picker hands over another type, for
                // example an Integer for a boolean key.
                final boolean booleanValue = (Boolean) o;
                fragment.getPrefs().getSettings().edit().putBoolean("background_playback", booleanValue).apply();
                return Unit.INSTANCE;
            case 1:
                final boolean booleanValue2 = (Boolean) o;
                fragment.getPrefs().getSettings().edit().putBoolean("autoplay_next_episode", booleanValue2).apply();
                return Unit.INSTANCE;
            case 2:
                final int intValue = (Integer) o;
                fragment.getPrefs().getSettings().edit().putInt("seek_step_sec", intValue).apply();
                return Unit.INSTANCE;
            case 3:
                final float floatValue = (Float) o;
                fragment.getPrefs().getSettings().edit().putFloat("default_playback_speed", floatValue).apply();
                return Unit.INSTANCE;
            case 4:
                final int intValue2 = (Integer) o;
                fragment.getPrefs().getSettings().edit().putInt("player_aspect_ratio_int", intValue2).apply();
                return Unit.INSTANCE;
            case 5:
                final String s = (String) o;
                fragment.getPrefs().getSettings().edit().putString("preferred_decoder", s).apply();
                return Unit.INSTANCE;
            // Catches every code not listed above, so an unexpected code writes
            // resume_threshold_sec.
            default:
                final int intValue3 = (Integer) o;
                fragment.getPrefs().getSettings().edit().putInt("resume_threshold_sec", intValue3).apply();
                return Unit.INSTANCE;
        }
    }
}
