// Stand-in under the name app.compat.CompatDelegate: hands on to androidx.appcompat.app.AppCompatDelegate's static setters.
package app.compat;

import androidx.appcompat.app.AppCompatDelegate;

import componentLock.LocaleOption;

public final class CompatDelegate {
    private CompatDelegate() {
    }

    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static void setApplicationLocales(LocaleOption locales) {
        AppCompatDelegate.setApplicationLocales(locales.list);
    }
}
