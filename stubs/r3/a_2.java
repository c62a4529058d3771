// Stand-in under the shrunk name r3.a_2: com.google.firebase.encoders.Encoder (a = encode).
package r3;

import java.io.IOException;

public interface a_2<TValue, TContext> {
    void a(TValue value, TContext context) throws IOException;
}
