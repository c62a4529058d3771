// Stand-in under the shrunk name app.text.StringChecks: hands on to kotlin.text.StringsKt.endsWith.
package app.text;

import kotlin.text.StringsKt;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
