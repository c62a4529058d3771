// Stand-in under the shrunk name dispatch.EmptyMapHolder: hands on to kotlin.collections.EmptyMap (INSTANCE = emptyMap()).
package dispatch;

import java.util.Map;
import kotlin.collections.MapsKt;

public final class EmptyMapHolder {
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMapHolder() {
    }
}
