// Stand-in under the shrunk name a5.r_2: hands on to kotlin.text.StringsKt (StringNumberConversions).
package a5;

import kotlin.text.StringsKt;

public final class r_2 {
    private r_2() {
    }

    /** toIntOrNull() */
    public static Integer p0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** toLongOrNull() */
    public static Long q0(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
