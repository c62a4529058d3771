// Stand-in under the shrunk name app.data.query.j: hands on to kotlin.text.StringsKt.
package app.data.query;

import kotlin.text.StringsKt;

public final class j {
    private j() {
    }

    /** isBlank() */
    public static boolean K0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim() */
    public static CharSequence a1(CharSequence text) {
        return StringsKt.trim(text);
    }
}
