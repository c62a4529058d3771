// Stand-in under the shrunk name encodings.PayloadEncoding: com.google.android.datatransport.Encoding (Encoding.of(name)).
package encodings;

import com.google.android.datatransport.Encoding;

public final class PayloadEncoding {
    public final Encoding encoding;

    public PayloadEncoding(String name) {
        this.encoding = Encoding.of(name);
    }
}
