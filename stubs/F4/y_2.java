// Stand-in under the shrunk name F4.y_2: hands on to kotlin.collections.MapsKt (M = mapOf, K = mapCapacity).
package F4;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class y_2 {
    private y_2() {
    }

    public static int K(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map M(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
