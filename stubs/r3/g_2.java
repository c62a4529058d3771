// Stand-in under the shrunk name r3.g_2: com.google.firebase.encoders.ValueEncoderContext (e, d = add).
package r3;

import java.io.IOException;

public interface g_2 {
    g_2 e(boolean value) throws IOException;

    g_2 d(String value) throws IOException;
}
