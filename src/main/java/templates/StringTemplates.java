package templates;

/** The string templates of the settings screen: a number followed by its unit text. */
public final class StringTemplates {
    private StringTemplates() {
    }

    public static String join(int value, String suffix) {
        return value + suffix;
    }
}
