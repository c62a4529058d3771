// Stand-in under the shrunk name F4.k_2: hands on to kotlin.collections.CollectionsKt.
package F4;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class k_2 {
    private k_2() {
    }

    /** filterNotNull() */
    public static List B0(Iterable iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    /** firstOrNull() */
    public static Object F0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** getOrNull(index), with the index first */
    public static Object G0(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** joinToString(separator, prefix, postfix, transform = transform); a set bit in mask means "default" */
    public static String J0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    /** plus(elements) */
    public static List O0(Collection collection, Iterable elements) {
        return CollectionsKt.plus(collection, elements);
    }

    /** sortedWith(comparator) */
    public static List R0(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** take(n) */
    public static List S0(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    /** toList() */
    public static List V0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** toSet() */
    public static Set Y0(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
