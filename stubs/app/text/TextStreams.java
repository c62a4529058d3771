// Stand-in under the shrunk name app.text.TextStreams: hands on to kotlin.io.TextStreamsKt.readText; lastCrash is the field its callers keep here.
package app.text;

import java.io.Reader;
import kotlin.io.TextStreamsKt;

public final class TextStreams {
    public static String lastCrash;

    private TextStreams() {
    }

    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
