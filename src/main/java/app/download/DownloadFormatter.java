package app.download;

/**
 * String building shared by the result classes' toString and the screens' labels.
 */
public final class DownloadFormatter {
    private DownloadFormatter() {
    }

    /** The builder with the value and the closing text appended. */
    public static String appendString(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** The builder with the number and the closing text appended. */
    public static String appendInt(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** first, separator and second joined. */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
