// Stand-in under the shrunk name F4.i: hands on to kotlin.collections.ArraysKt.
package F4;

import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

public final class i {
    private i() {
    }

    /** filterNotNull() */
    public static List a0(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }

    /** indexOf(element) */
    public static int b0(int[] array, int element) {
        return ArraysKt.indexOf(array, element);
    }

    /** joinToString("", transform = transform) */
    public static String d0(byte[] array, Function1 transform) {
        return ArraysKt.joinToString(array, "", "", "", -1, "...", transform);
    }

    /** toSet() */
    public static Set g0(Object[] array) {
        return ArraysKt.toSet(array);
    }
}
