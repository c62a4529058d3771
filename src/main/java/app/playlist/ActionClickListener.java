/*
 * Handles clicks for two unrelated buttons, and the constructor used decides which. Mode 0 starts
 * a free-form speech-recognition request for a search field through a SpeechLauncher. Mode 1
 * applies an accent color picked in an AppearanceSettingsFragment dialog. Both constructors fill
 * the same fields with different meanings, and onClick casts them back according to mode.
 */
package app.playlist;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltaro.tv.ui.settings.AppearanceSettingsFragment;

import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final TextView textView;
    /**
     * Typed as KeyEvent.Callback because both View and Dialog implement it, so this field can hold
     * the mic button in mode 0 and the AlertDialog in mode 1.
     */
    public final KeyEvent.Callback anchorView;
    public final String value;

    public ActionClickListener(SpeechLauncher launcher, EditText searchInput, View micButton, String prompt) {
        mode = 0;
        owner = launcher;
        textView = searchInput;
        anchorView = micButton;
        value = prompt;
    }

    public ActionClickListener(AppearanceSettingsFragment fragment, String hex, TextView label, androidx.appcompat.app.AlertDialog dialog) {
        mode = 1;
        owner = fragment;
        value = hex;
        textView = label;
        anchorView = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                SpeechLauncher launcher = (SpeechLauncher) owner;
                // Set before the launch, and each click overwrites it, so the launcher is left
                // holding the field from the most recent click.
                launcher.targetField = (EditText) textView;
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.PROMPT", value);
                intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
                try {
                    // Any throwable from the launch hides the mic button instead of propagating.
                    launcher.launcher.a(intent, null);
                } catch (Throwable th) {
                    ((View) anchorView).setVisibility(View.GONE);
                }
                return;
            }
            // Any mode other than 0 takes this branch. The hex is saved with apply() before it is
            // parsed. A string that Color.parseColor rejects is therefore still stored and still
            // shown on the label, but the exception is swallowed and accentColor gets no value.
            // The dialog is dismissed in both cases.
            default: {
                AppearanceSettingsFragment fragment = (AppearanceSettingsFragment) owner;
                PrefsManager settings = fragment.getPrefs();
                String hex = value;
                SharedPreferences.Editor editor = settings.preferences().edit();
                editor.putString("accent_color", hex);
                editor.apply();
                try {
                    f5.L flow = AppearancePrefs.accentColor;
                    Integer value2 = Color.parseColor(hex);
                    flow.i(null, value2);
                } catch (Exception unused) {
                }
                textView.setText(hex);
                ((androidx.appcompat.app.AlertDialog) anchorView).dismiss();
            }
        }
    }
}
