// Stand-in under the name app.net.HttpHelpers: hands on to okhttp3.MediaType.get (Kotlin's String.toMediaType()).
package app.net;

import okhttp3.MediaType;

public final class HttpHelpers {

    private HttpHelpers() {
    }

    public static MediaType toMediaType(String mediaType) {
        return MediaType.get(mediaType);
    }
}
