// Stand-in under the shrunk name F4.p_2: hands on to kotlin.collections.CollectionsKt (sortWith).
package F4;

import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class p_2 {
    private p_2() {
    }

    public static void v0(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
