// Stand-in under the shrunk name Q.l0_2: holds an androidx.core.view.WindowInsetsCompat (a = its implementation).
package Q;

import androidx.core.view.WindowInsetsCompat;

public final class l0_2 {
    public final WindowInsetsCompat insets;
    public final j0_2 a;

    public l0_2(WindowInsetsCompat insets) {
        this.insets = insets;
        this.a = new j0_2(insets);
    }

    // getSystemWindowInsetBottom()
    public final int a() {
        return this.insets.getSystemWindowInsetBottom();
    }

    // getSystemWindowInsetLeft()
    public final int b() {
        return this.insets.getSystemWindowInsetLeft();
    }

    // getSystemWindowInsetRight()
    public final int c() {
        return this.insets.getSystemWindowInsetRight();
    }
}
