// Stand-in under the shrunk name dispatch.DefaultDispatcher: hands on to kotlin.collections.EmptyList (INSTANCE = emptyList()).
package dispatch;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class DefaultDispatcher {
    public static final List INSTANCE = CollectionsKt.emptyList();

    private DefaultDispatcher() {
    }
}
