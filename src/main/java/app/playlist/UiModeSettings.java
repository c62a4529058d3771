package app.playlist;

import android.content.Context;

/**
 * Which main screen the app opens: the advanced (TV) layout or the standard one. Reads the same
 * setting as PrefsManager.isAdvancedMode, so the splash and the update dialog agree.
 */
public final class UiModeSettings {
    public final Context context;

    public UiModeSettings(Context context) {
        this.context = context;
    }

    public final boolean isAdvancedMode() {
        return new PrefsManager(context).isAdvancedMode();
    }
}
