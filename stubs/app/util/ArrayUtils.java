// Stand-in under the shrunk name app.util.ArrayUtils: hands on to kotlin.collections.ArraysKt.
package app.util;

import java.util.ArrayList;
import kotlin.collections.ArraysKt;

public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** filterNotNull(), which builds an ArrayList */
    public static ArrayList filterNotNull(Object[] array) {
        return (ArrayList) ArraysKt.filterNotNull(array);
    }
}
