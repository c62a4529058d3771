// Stand-in under the shrunk name a5.j: hands on to kotlin.text.StringsKt.
package a5;

import java.util.List;
import kotlin.text.StringsKt;

public final class j {
    private j() {
    }

    /** contains(other, ignoreCase) */
    public static boolean B0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** isBlank() */
    public static boolean K0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** removeSuffix(suffix) */
    public static String P0(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** split(*delimiters) */
    public static List T0(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** substringAfterLast(delimiter, missingDelimiterValue) */
    public static String W0(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /** substringBefore(delimiter) */
    public static String X0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** take(n), with the count first */
    public static String Z0(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** trim() */
    public static CharSequence a1(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** trimEnd(*chars) */
    public static String b1(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    /** trim() */
    public static CharSequence c1(CharSequence text) {
        return StringsKt.trim(text);
    }
}
