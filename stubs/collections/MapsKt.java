// Stand-in under the shrunk name collections.MapsKt: hands on to kotlin.collections.MapsKt (M = mapOf).
package collections;

import java.util.Map;
import kotlin.Pair;

public final class MapsKt {
    private MapsKt() {
    }

    public static Map M(Pair... pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }
}
