// Stand-in under the shrunk name r3.e_2: com.google.firebase.encoders.ObjectEncoderContext (c, a, b = add).
package r3;

import java.io.IOException;

public interface e_2 {
    e_2 c(c_2 field, Object value) throws IOException;

    e_2 a(c_2 field, long value) throws IOException;

    e_2 b(c_2 field, int value) throws IOException;
}
