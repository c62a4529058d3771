// Stand-in under the shrunk name text.StringsKt__StringsKt: kotlin.text.StringsKt's CharSequence helpers; a trailing int
// is the Kotlin default-argument mask of the call, whose passed values are the defaults.
package text;

import java.util.List;

public final class StringsKt__StringsKt {
    private StringsKt__StringsKt() {}

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) {
        return kotlin.text.StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static int indexOf(CharSequence text, char ch, int startIndex, boolean ignoreCase, int defaults) {
        return kotlin.text.StringsKt.indexOf(text, ch, startIndex, ignoreCase);
    }

    public static List<String> split(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }
}
