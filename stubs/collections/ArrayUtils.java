// Stand-in under the shrunk name collections.ArrayUtils: hands on to kotlin.collections.ArraysKt.
package collections;

import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static int indexOf(Object[] array, Object element) {
        return ArraysKt.indexOf(array, element);
    }

    public static int indexOf(int[] array, int element) {
        return ArraysKt.indexOf(array, element);
    }
}
