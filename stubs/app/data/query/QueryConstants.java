// Stand-in under the shrunk name app.data.query.QueryConstants: hands on to kotlin.text.Charsets (CHARSET = UTF_8).
package app.data.query;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class QueryConstants {
    public static final Charset CHARSET = Charsets.UTF_8;

    private QueryConstants() {
    }
}
