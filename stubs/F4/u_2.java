// Stand-in under the shrunk name F4.u_2: hands on to kotlin.collections.EmptyMap (field k = emptyMap()).
package F4;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class u_2 {
    public static final Map k = MapsKt.emptyMap();

    private u_2() {
    }
}
