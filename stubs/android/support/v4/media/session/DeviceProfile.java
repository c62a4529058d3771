// Stand-in under the name android.support.v4.media.session.DeviceProfile: the low-RAM device check (ActivityManager.isLowRamDevice), as b_2.v does it.
package android.support.v4.media.session;

import android.app.ActivityManager;
import android.content.Context;

public final class DeviceProfile {
    private DeviceProfile() {
    }

    public static boolean isLowRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}
