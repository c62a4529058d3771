// Stand-in under the name bytes.Base64Codec: hands on to okio's Base64 (okio.ByteString.base64 / base64Url).
package bytes;

import okio.ByteString;

/**
 * encode ignores map's bytes: only the BASE64_URL array itself selects URL-safe output.
 */
public final class Base64Codec {

    public static final byte[] BASE64 =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    public static final byte[] BASE64_URL =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

    private Base64Codec() {
    }

    public static String encode(byte[] data, byte[] map) {
        ByteString bytes = ByteString.of(data, 0, data.length);
        return map == BASE64_URL ? bytes.base64Url() : bytes.base64();
    }
}
