package strings;

/** String templates: a value followed by its unit text ("16 dp", "2h"). */
public final class StringTemplates {
    private StringTemplates() {
    }

    public static String concat(Object value, String suffix) {
        return String.valueOf(value).concat(suffix);
    }
}
