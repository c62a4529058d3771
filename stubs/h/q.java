// Stand-in under the shrunk name h.q: hands on to androidx.appcompat.app.AppCompatDelegate's static setters.
package h;

import androidx.appcompat.app.AppCompatDelegate;

public final class q {
    private q() {
    }

    // setApplicationLocales(locales)
    public static void k(M.d_2 locales) {
        AppCompatDelegate.setApplicationLocales(locales.list);
    }

    // setDefaultNightMode(mode)
    public static void o(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
