package text;

/** String templates: a value followed by its text ("5 s", "12 items · long-press to reorder"). */
public final class StringTemplates {
    private StringTemplates() {
    }

    public static String concat(Object value, String suffix) {
        return String.valueOf(value).concat(suffix);
    }

    public static String format(Object value, String suffix) {
        return String.valueOf(value).concat(suffix);
    }
}
