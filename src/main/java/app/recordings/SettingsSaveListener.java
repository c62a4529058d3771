/*
 * Dialog confirm handler that saves three recording settings from the dialog's controls into the
 * app preferences and then shows a short confirmation toast. Spinner positions index parallel
 * arrays of stored values, so qualityValues and autoStopValues must list their entries in the same
 * order as their spinners.
 */
package app.recordings;

import app.playlist.PrefsManager;

import android.content.Context;
import android.content.DialogInterface;
import android.util.LruCache;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.beltaro.tv.ui.recordings.RecordingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsSaveListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final RecordingsFragment fragment;
    public final Spinner qualitySpinner;
    public final String[] qualityValues;
    public final int[] autoStopValues;
    public final Spinner autoStopSpinner;
    public final SwitchMaterial publishSwitch;

    public SettingsSaveListener(RecordingsFragment fragment, String[] strArr, Spinner spinner, int[] iArr, Spinner spinner2, SwitchMaterial switchMaterial, Context context) {
        this.fragment = fragment;
        this.qualityValues = strArr;
        this.qualitySpinner = spinner;
        this.autoStopValues = iArr;
        this.autoStopSpinner = spinner2;
        this.publishSwitch = switchMaterial;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LruCache cache = RecordingsFragment.THUMB_CACHE;
        RecordingsFragment recordingsFragment = this.fragment;
        PrefsManager prefs = recordingsFragment.getAppPreferences();
        // A position with no matching array entry, such as -1 (AdapterView.INVALID_POSITION) when
        // nothing is selected, throws ArrayIndexOutOfBoundsException before anything is saved.
        String quality = this.qualityValues[this.qualitySpinner.getSelectedItemPosition()];
        Intrinsics.checkNotNullParameter(quality, "value");
        // Each setting gets its own editor and apply(), so if a later step throws, the earlier
        // settings are already stored.
        prefs.getPrefs().edit().putString("recording_quality", quality).apply();
        PrefsManager prefs2 = recordingsFragment.getAppPreferences();
        // The array value is stored, not the position: position 1 of an array {0, 30} saves 30
        // minutes.
        int autoStop = this.autoStopValues[this.autoStopSpinner.getSelectedItemPosition()];
        prefs2.getPrefs().edit().putInt("recording_auto_stop_min", autoStop).apply();
        PrefsManager prefs3 = recordingsFragment.getAppPreferences();
        boolean publish = this.publishSwitch.isChecked();
        prefs3.getPrefs().edit().putBoolean("recording_publish_gallery", publish).apply();
        Toast.makeText(this.context, "Recording settings saved", 0).show();
    }
}
