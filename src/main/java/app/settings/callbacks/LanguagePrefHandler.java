/*
 * Stores a value picked on the language settings screen under one SharedPreferences key chosen by
 * kind. Kind 0 also applies the language at once: "system" selects M.d_2.b, and any other tag is
 * parsed by M.d_2.a before being passed to h.q.k. The other kinds only write their key with
 * apply().
 */
package app.settings.callbacks;

import com.beltaro.tv.ui.settings.LanguageSettingsFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LanguagePrefHandler implements kotlin.jvm.functions.Function1 {
    /**
     * 0 app language, 1 audio language, 2 subtitle style, 3 subtitle language; any other value
     * means subtitle text size as a Float.
     */
    public final int kind;
    public final LanguageSettingsFragment fragment;

    public LanguagePrefHandler(LanguageSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                String language = (String) obj;
                Intrinsics.checkNotNullParameter(language, "it");
                // Saved before the locale is applied, so the stored string holds even if the
                // locale step throws.
                fragment.getPrefs().getPreferences().edit().putString("app_language", language).apply();
                M.d_2 locales;
                // "system" resets the per-app language to the device default
                if (language.equals("system")) {
                    locales = M.d_2.b;
                } else {
                    locales = M.d_2.a(language);
                }
                // Throws NullPointerException if either branch yields null, rather than passing
                // null to h.q.k.
                Intrinsics.checkNotNull(locales);
                h.q.k(locales);
                return Unit.INSTANCE;
            }
            case 1: {
                String language = (String) obj;
                Intrinsics.checkNotNullParameter(language, "it");
                fragment.getPrefs().getPreferences().edit().putString("preferred_audio_language", language).apply();
                return Unit.INSTANCE;
            }
            case 2: {
                String style = (String) obj;
                Intrinsics.checkNotNullParameter(style, "it");
                fragment.getPrefs().getPreferences().edit().putString("subtitle_style", style).apply();
                return Unit.INSTANCE;
            }
            case 3: {
                String language = (String) obj;
                Intrinsics.checkNotNullParameter(language, "it");
                fragment.getPrefs().getPreferences().edit().putString("preferred_subtitle_language", language).apply();
                return Unit.INSTANCE;
            }
            default: {
                // A null Float throws NullPointerException on unboxing; any non-null value is
                // stored with no range limit.
                float floatValue = (Float) obj;
                fragment.getPrefs().getPreferences().edit().putFloat("subtitle_text_size", floatValue).apply();
                return Unit.INSTANCE;
            }
        }
    }
}
