// Stand-in under the shrunk name app.util.ArrayUtils2: hands on to kotlin.collections.CollectionsKt.
package app.util;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Hands three CollectionsKt helpers on unchanged.
 */
public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    public static int getLastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
