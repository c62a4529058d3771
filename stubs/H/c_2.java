// Stand-in under the shrunk name H.c_2: holds the four sides of an androidx.core.graphics.Insets.
package H;

import androidx.core.graphics.Insets;

public final class c_2 {
    // left, top, right, bottom
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(Insets insets) {
        this.a = insets.left;
        this.b = insets.top;
        this.c = insets.right;
        this.d = insets.bottom;
    }
}
