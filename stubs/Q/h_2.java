// Stand-in under the shrunk name Q.h_2: androidx.core.view.DisplayCutoutCompat; a is the cutout.
package Q;

import androidx.core.view.DisplayCutoutCompat;

public final class h_2 {
    public final DisplayCutoutCompat a;

    public h_2(DisplayCutoutCompat a) {
        this.a = a;
    }
}
