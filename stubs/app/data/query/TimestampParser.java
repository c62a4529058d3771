// Stand-in under the shrunk name app.data.query.TimestampParser: hands on to kotlin.text.StringsKt (p0 = toIntOrNull).
package app.data.query;

import kotlin.text.StringsKt;

public final class TimestampParser {
    private TimestampParser() {
    }

    public static Integer p0(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
