// Stand-in under the shrunk name R1.a_2 (R8-merged helpers): hands on to com.google.android.material.resources.MaterialAttributes (L, N, M) and android.app.ActivityManager (G).
package R1;

import android.app.ActivityManager;
import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

public class a_2 {

    public a_2() {
    }

    public a_2(int unused) {
    }

    /**
     * True on a low-RAM device, where the callers skip their decorative work (the splash glow
     * layout, the catalogue's focus-driven preview).
     */
    public static boolean G(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static TypedValue L(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    public static TypedValue N(Context context, int attr, String errorMessageComponent) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attr, errorMessageComponent);
    }

    public static boolean M(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
