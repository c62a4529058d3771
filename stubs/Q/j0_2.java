// Stand-in under the shrunk name Q.j0_2: the WindowInsetsCompat implementation (f(type) = getInsets, e() = getDisplayCutout).
package Q;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;

public final class j0_2 {
    public final WindowInsetsCompat insets;

    public j0_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    // getDisplayCutout(): null when there is none
    public final h_2 e() {
        DisplayCutoutCompat cutout = this.insets.getDisplayCutout();
        return cutout == null ? null : new h_2(cutout);
    }

    // getInsets(typeMask)
    public final H.c_2 f(int typeMask) {
        return new H.c_2(this.insets.getInsets(typeMask));
    }
}
