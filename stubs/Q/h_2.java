// Stand-in under the shrunk name Q.h_2: holds an androidx.core.view.DisplayCutoutCompat (a).
package Q;

import androidx.core.view.DisplayCutoutCompat;

public final class h_2 {
    public final DisplayCutoutCompat a;

    public h_2(DisplayCutoutCompat a) {
        this.a = a;
    }
}
