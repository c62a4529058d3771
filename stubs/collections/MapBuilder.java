// Stand-in under the shrunk name collections.MapBuilder: hands on to kotlin.collections.MapsKt (mapOfPairs = mapOf).
package collections;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapBuilder {
    private MapBuilder() {
    }

    public static Map mapOfPairs(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
