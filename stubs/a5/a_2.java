// Stand-in under the shrunk name a5.a_2: hands on to kotlin.text.Charsets (field a = UTF_8).
package a5;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;

    private a_2() {
    }
}
