// Stand-in under the shrunk name app.collections.ArrayUtils2: hands on to kotlin.collections.ArraysKt.
package app.collections;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class ArrayUtils2 {
    private ArrayUtils2() {
    }

    public static List asList(Object[] array) {
        return ArraysKt.asList(array);
    }
}
