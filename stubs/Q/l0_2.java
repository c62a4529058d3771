// Stand-in under the shrunk name Q.l0_2: androidx.core.view.WindowInsetsCompat; a is its implementation (Q.j0_2).
package Q;

import androidx.core.view.WindowInsetsCompat;

public final class l0_2 {
    public final WindowInsetsCompat compat;
    public final j0_2 a;

    public l0_2(WindowInsetsCompat compat) {
        this.compat = compat;
        this.a = new j0_2(compat);
    }
}
