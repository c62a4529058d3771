package text;

/** Text replacement: every occurrence of oldValue, case-sensitive. */
public final class ReplaceUtils {
    private ReplaceUtils() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
