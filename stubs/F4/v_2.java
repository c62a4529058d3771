// Stand-in under the shrunk name F4.v_2: hands on to kotlin.collections.EmptySet (field k = EmptySet.INSTANCE).
package F4;

import java.util.Set;
import kotlin.collections.EmptySet;

public final class v_2 {
    public static final Set k = EmptySet.INSTANCE;

    private v_2() {
    }
}
