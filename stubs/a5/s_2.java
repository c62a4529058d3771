// Stand-in under the shrunk name a5.s_2: hands on to kotlin.text.StringsKt (the StringsJVM part).
package a5;

import java.util.Comparator;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

public final class s_2 {
    private s_2() {
    }

    /** equals(other, ignoreCase = true) */
    public static boolean s0(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    /** String.CASE_INSENSITIVE_ORDER */
    public static Comparator t0() {
        return StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE);
    }

    /** replace(oldValue, newValue) */
    public static String v0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** replaceFirst("https://", "http://", ignoreCase): the only call rewrites an https URL on port 80/8080 */
    public static String w0(String text, boolean ignoreCase) {
        return StringsKt.replaceFirst(text, "https://", "http://", ignoreCase);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean x0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
