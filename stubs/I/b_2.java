// Stand-in under the shrunk name I.b_2: DisplayCutoutCompat's API 28 helper (e = getSafeInsetLeft).
package I;

import androidx.core.view.DisplayCutoutCompat;

public final class b_2 {
    private b_2() {
    }

    // getSafeInsetLeft(cutout)
    public static int e(DisplayCutoutCompat cutout) {
        return cutout.getSafeInsetLeft();
    }
}
