// Stand-in under the shrunk name util.HexChars: com.bumptech.glide.util.Util's HEX_CHAR_ARRAY and SHA_256_CHARS buffer.
package util;

public final class HexChars {
    private HexChars() {
    }

    public static final char[] digits = "0123456789abcdef".toCharArray();
    public static final char[] buffer = new char[64];
}
