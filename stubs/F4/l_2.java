// Stand-in under the shrunk name F4.l_2: hands on to kotlin.collections.CollectionsKt.
package F4;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class l_2 {
    private l_2() {
    }

    /** listOf(*elements) */
    public static List r0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** mutableListOf(*elements) */
    public static List s0(Object[] elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    /** throwIndexOverflow() */
    public static void t0() {
        CollectionsKt.throwIndexOverflow();
    }
}
