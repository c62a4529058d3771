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
