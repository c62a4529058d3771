/*
 * Opens the pickers on the language settings screen. Given the tapped chip, it reads the current
 * value of one preference and calls ChipPicker.showPicker with the caller's title and options. The
 * callback is a LanguagePrefHandler whose kind writes the same key back. Every String read falls
 * back to its default when null, so the picker always gets a non-null current value. The subtitle
 * size pairs a Float read with handler kind 4, which unboxes the pick as a Float.
 */
package app.settings.callbacks;

import app.ui.ChipPicker;

import android.content.Context;
import android.widget.TextView;

import com.beltaro.tv.ui.settings.LanguageSettingsFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageChipFactory implements kotlin.jvm.functions.Function1 {
    /**
     * 0 subtitle style, 1 app language, 2 audio language, 3 subtitle language; any other value
     * means subtitle text size. These numbers differ from the handler kinds they pair with.
     */
    public final int kind;
    public final Context context;
    /**
     * One title per instance, shown for whichever preference kind selects.
     */
    public final String title;
    public final List options;
    public final LanguageSettingsFragment fragment;

    public LanguageChipFactory(Context context, String title, List options, LanguageSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.context = context;
        this.title = title;
        this.options = options;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                TextView chip = (TextView) obj;
                // A null chip throws NullPointerException before the preference read.
                Intrinsics.checkNotNullParameter(chip, "chip");
                LanguageSettingsFragment languageFragment = fragment;
                String string = languageFragment.getPrefs().getPreferences().getString("subtitle_style", "DEFAULT");
                // Subtitle style (kind 0 here) pairs with handler kind 2; the default is DEFAULT.
                ChipPicker.showPicker(context, title, options, string == null ? "DEFAULT" : string, chip, new LanguagePrefHandler(languageFragment, 2));
                return Unit.INSTANCE;
            }
            case 1: {
                TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                LanguageSettingsFragment languageFragment = fragment;
                String string = languageFragment.getPrefs().getPreferences().getString("app_language", "system");
                // Handler kind 0 also applies the locale, so this pick takes effect beyond the
                // saved string.
                ChipPicker.showPicker(context, title, options, string == null ? "system" : string, chip, new LanguagePrefHandler(languageFragment, 0));
                return Unit.INSTANCE;
            }
            case 2: {
                TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                LanguageSettingsFragment languageFragment = fragment;
                String string = languageFragment.getPrefs().getPreferences().getString("preferred_audio_language", "original");
                // Defaults to original when unset; handler kind 1 only stores the choice.
                ChipPicker.showPicker(context, title, options, string == null ? "original" : string, chip, new LanguagePrefHandler(languageFragment, 1));
                return Unit.INSTANCE;
            }
            case 3: {
                TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                LanguageSettingsFragment languageFragment = fragment;
                String string = languageFragment.getPrefs().getPreferences().getString("preferred_subtitle_language", "off");
                // Defaults to off when unset; handler kind 3 stores it unchanged.
                ChipPicker.showPicker(context, title, options, string == null ? "off" : string, chip, new LanguagePrefHandler(languageFragment, 3));
                return Unit.INSTANCE;
            }
            default: {
                TextView chip = (TextView) obj;
                Intrinsics.checkNotNullParameter(chip, "chip");
                LanguageSettingsFragment languageFragment = fragment;
                // Default scale 1.0f; handler kind 4 saves the pick with no bounds check.
                Float size = languageFragment.getPrefs().getPreferences().getFloat("subtitle_text_size", 1.0f);
                ChipPicker.showPicker(context, title, options, size, chip, new LanguagePrefHandler(languageFragment, 4));
                return Unit.INSTANCE;
            }
        }
    }
}
