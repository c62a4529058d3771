// Stand-in under the shrunk name c4.a_2: hands on to kotlin.jvm.internal.Intrinsics.stringPlus (k).
package c4;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {
    public static String k(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
