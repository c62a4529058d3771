// Stand-in under the shrunk name defaults.DefaultDispatcher: hands on to kotlin.collections.EmptyList (EMPTY = emptyList()).
package defaults;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DefaultDispatcher {
    public static final List EMPTY = CollectionsKt.emptyList();

    private DefaultDispatcher() {
    }
}
