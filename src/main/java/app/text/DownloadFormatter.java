package app.text;

/**
 * String building the result classes' toString uses: the builder, the value, then the closing text.
 */
public final class DownloadFormatter {
    private DownloadFormatter() {
    }

    public static String wrap(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
