// Stand-in under the shrunk name collections.ArrayUtils2: hands on to kotlin.collections.ArraysKt / CollectionsKt.
package collections;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List toList(Object[] array) {
        return ArraysKt.toList(array);
    }

    /** lastIndex */
    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }
}
