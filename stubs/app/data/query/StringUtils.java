// Stand-in under the shrunk name app.data.query.StringUtils: hands on to kotlin.text.StringsKt.
package app.data.query;

import java.util.List;
import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    /** isBlank() */
    public static boolean K0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim() */
    public static CharSequence a1(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** indexOf(char, startIndex, ignoreCase); a set bit in mask means "default" */
    public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** split(*delimiters, limit = limit); a set bit in mask means "default" (2 = ignoreCase, 4 = limit) */
    public static List split(int limit, int mask, CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, (mask & 4) != 0 ? 0 : limit);
    }

    /** split(*delimiters) */
    public static List split(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** split(*delimiters) */
    public static List splitByChars(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** substringBefore(delimiter) */
    public static String substringBefore(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String trimStart(String text, char... chars) {
        return StringsKt.trimStart(text, chars);
    }

    /** take(n), with the count first */
    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }
}
