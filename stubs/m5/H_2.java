// Stand-in under the shrunk name m5.H_2: okhttp3.Request.Builder with the renamed members handed on.
package m5;

import okhttp3.Request;
import okhttp3.RequestBody;

public class H_2 extends Request.Builder {

    public H_2() {
        super();
    }

    public H_2(Request request) {
        super(request);
    }

    public final H_2 e(String url) {
        url(url);
        return this;
    }

    public final H_2 c(String method, RequestBody body) {
        method(method, body);
        return this;
    }

    public final H_2 b(String name, String value) {
        header(name, value);
        return this;
    }

    public final Request a() {
        return build();
    }
}
