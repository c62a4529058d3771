// Stand-in under the name app.text.StringTemplates: R8's outlined string-template end (a value and a suffix).
package app.text;

public final class StringTemplates {
    private StringTemplates() {
    }

    public static String concat(Object value, String suffix) {
        return String.valueOf(value).concat(suffix);
    }
}
