// Stand-in under the shrunk name lists.ListUtils: hands on to kotlin.collections.EmptyList (EMPTY = EmptyList.INSTANCE).
package lists;

import java.util.List;
import kotlin.collections.EmptyList;

public final class ListUtils {
    public static final List EMPTY = EmptyList.INSTANCE;

    private ListUtils() {
    }
}
