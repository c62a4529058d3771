// Stand-in under the shrunk name c4.DownloadFormatter: R8's outlined string-template end (append an int and a suffix).
package c4;

public final class DownloadFormatter {
    public static String m(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
