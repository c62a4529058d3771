// Stand-in under the shrunk name app.data.query.StringMatching: hands on to kotlin.text.StringsKt.
package app.data.query;

import kotlin.text.StringsKt;

public final class StringMatching {
    private StringMatching() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
