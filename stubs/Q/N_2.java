// Stand-in under the shrunk name Q.N_2: ViewCompat's static view map, which the code only reads.
package Q;

import java.util.WeakHashMap;

public final class N_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private N_2() {
    }
}
