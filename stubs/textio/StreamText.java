// Stand-in under the shrunk name textio.StreamText: Kotlin's OutputStream.write of a String's bytes in a charset (kotlin.io).
package textio;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class StreamText {
    private StreamText() {
    }

    public static void write(OutputStream stream, String text, Charset charset) throws IOException {
        stream.write(text.getBytes(charset));
    }
}
