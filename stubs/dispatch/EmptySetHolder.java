// Stand-in under the shrunk name dispatch.EmptySetHolder: hands on to kotlin.collections.EmptySet (INSTANCE).
package dispatch;

import java.util.Set;
import kotlin.collections.EmptySet;

public final class EmptySetHolder {
    public static final Set INSTANCE = EmptySet.INSTANCE;

    private EmptySetHolder() {
    }
}
