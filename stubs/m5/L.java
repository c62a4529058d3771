// Stand-in under the shrunk name m5.L: hands on to okhttp3.RequestBody.create(String, MediaType).
package m5;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class L {

    private L() {
    }

    public static RequestBody a(String content, MediaType contentType) {
        return RequestBody.create(content, contentType);
    }
}
