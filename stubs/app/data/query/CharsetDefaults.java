// Stand-in under the shrunk name app.data.query.CharsetDefaults: hands on to kotlin.text.Charsets (DEFAULT = UTF_8).
package app.data.query;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class CharsetDefaults {
    public static final Charset DEFAULT = Charsets.UTF_8;

    private CharsetDefaults() {
    }
}
