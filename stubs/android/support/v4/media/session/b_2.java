// Stand-in under the shrunk name android.support.v4.media.session.b_2 (R8 merged): the trace-section start
// (androidx.core.os.TraceCompat), the main-screen class for the saved layout mode, and the low-RAM device check
// (ActivityManager.isLowRamDevice), and the favourite-to-backup mapping (app.data.BackupItemsKt).
package android.support.v4.media.session;

import android.app.ActivityManager;
import android.content.Context;

import androidx.core.os.TraceCompat;

import app.playlist.PrefsManager;

import com.beltaro.tv.ui.advanced.AdvancedMainActivity;
import com.beltaro.tv.ui.main.MainActivity;

public final class b_2 {
    private b_2() {
    }

    // TraceCompat.beginSection(sectionName)
    public static void a(String sectionName) {
        TraceCompat.beginSection(sectionName);
    }

    // The main screen for the saved layout mode, as SplashActivity.getTargetActivityClass picks it.
    public static Class<?> s(Context context) {
        PrefsManager prefsManager = new PrefsManager(context.getApplicationContext());
        return prefsManager.isAdvancedMode() ? AdvancedMainActivity.class : MainActivity.class;
    }

    // Saves the layout mode (advanced or simple) and opens the splash screen, which starts the main screen of that
    // mode (as the settings layout spinner does). The callers' meaning is read from their use, not identified.
    public static void N(Context context, boolean advanced) {
        new PrefsManager(context.getApplicationContext()).getPrefs().edit().putBoolean("advanced_mode", advanced).commit();
        android.content.Intent intent = new android.content.Intent(context, com.beltaro.tv.ui.splash.SplashActivity.class);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // True on a low-RAM device, where lists, caches and buffers are kept smaller.
    public static boolean v(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }

    // A stored favourite as the backend's favourites backup carries it (app.data.BackupItemsKt.toBackupItem).
    public static com.beltaro.tv.data.api.DsFavorite O(com.beltaro.tv.data.model.Favorite favorite) {
        return app.data.BackupItemsKt.toBackupItem(favorite);
    }
}
