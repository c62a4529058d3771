/*
 * Saves the item chosen in one settings spinner. The selected position indexes the values array
 * given at construction, and kind picks the key: 0 buffer_size, 1 stream_quality, 2 aspect_ratio,
 * 3 app_theme, any other value sleep_timer_minutes. Kinds 0 to 3 cast values to String[] and the
 * last kind to int[]; the wrong array type throws ClassCastException on the first selection. A
 * theme change also sets AppCompat night mode and recreates the activity.
 */
package app.settings.callbacks;

import app.playlist.PrefsManager;

import android.view.View;
import android.widget.AdapterView;
import androidx.appcompat.app.AppCompatDelegate;

import com.beltaro.tv.ui.settings.SettingsFragment;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final SettingsFragment fragment;
    /**
     * Held as Object so one field can carry either a String[] or an int[]; it must have at least
     * as many entries as the spinner's adapter.
     */
    public final Object values;

    public SpinnerSelectionListener(SettingsFragment fragment, Object values, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.values = values;
    }

    private final void onNothingSelectedBufferSize(AdapterView adapterView) {
    }

    private final void onNothingSelectedStreamQuality(AdapterView adapterView) {
    }

    private final void onNothingSelectedAspectRatio(AdapterView adapterView) {
    }

    private final void onNothingSelectedTheme(AdapterView adapterView) {
    }

    private final void onNothingSelectedSleepTimer(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (kind) {
            case 0: {
                PrefsManager prefs = this.fragment.getPrefsManager();
                // A position past the end of the array throws ArrayIndexOutOfBoundsException.
                String value = ((String[]) values)[position];
                Intrinsics.checkNotNullParameter(value, "value");
                prefs.getPreferences().edit().putString("buffer_size", value).apply();
                break;
            }
            case 1: {
                PrefsManager prefs = this.fragment.getPrefsManager();
                String value = ((String[]) values)[position];
                Intrinsics.checkNotNullParameter(value, "value");
                prefs.getPreferences().edit().putString("stream_quality", value).apply();
                break;
            }
            case 2: {
                PrefsManager prefs = this.fragment.getPrefsManager();
                String value = ((String[]) values)[position];
                Intrinsics.checkNotNullParameter(value, "value");
                prefs.getPreferences().edit().putString("aspect_ratio", value).apply();
                break;
            }
            case 3: {
                String value = ((String[]) values)[position];
                SettingsFragment settingsFragment = this.fragment;
                // onItemSelected also fires when a spinner first shows its selection. Skipping a
                // value equal to the current theme keeps that from storing the theme again and
                // recreating the activity.
                if (!settingsFragment.getPrefsManager().getAppTheme().equals(value)) {
                    PrefsManager prefs = settingsFragment.getPrefsManager();
                    Intrinsics.checkNotNullParameter(value, "value");
                    prefs.getPreferences().edit().putString("app_theme", value).apply();
                    // night mode: dark, light, or follow the system
                    AppCompatDelegate.setDefaultNightMode(value.equals("dark") ? 2 : value.equals("light") ? 1 : -1);
                    try {
                        // A failure from recreate is caught and its failure value dropped, leaving
                        // the saved theme and night mode in place.
                        settingsFragment.S().recreate();
                    } catch (Throwable throwable) {
                        ResultKt.createFailure(throwable);
                    }
                }
            }
            break;
            default: {
                PrefsManager prefs = this.fragment.getPrefsManager();
                // Minutes come from the int[] as is; a value of 0 is stored like any other.
                int minutes = ((int[]) values)[position];
                prefs.getPreferences().edit().putInt("sleep_timer_minutes", minutes).apply();
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        int kind = this.kind;
    }

    /**
     * Shortcut for the theme spinner: always kind 3, so values must be the theme strings in
     * spinner order.
     */
    public SpinnerSelectionListener(String[] values, SettingsFragment fragment) {
        this.kind = 3;
        this.values = values;
        this.fragment = fragment;
    }
}
