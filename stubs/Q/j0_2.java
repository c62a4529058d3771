// Stand-in under the shrunk name Q.j0_2: WindowInsetsCompat's implementation (f = getInsets, e = getDisplayCutout).
package Q;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;

public final class j0_2 {
    private final WindowInsetsCompat compat;

    public j0_2(WindowInsetsCompat compat) {
        this.compat = compat;
    }

    // getInsets(typeMask)
    public H.c_2 f(int typeMask) {
        return new H.c_2(compat.getInsets(typeMask));
    }

    // getDisplayCutout(), null when there is none
    public h_2 e() {
        DisplayCutoutCompat cutout = compat.getDisplayCutout();
        return cutout == null ? null : new h_2(cutout);
    }
}
