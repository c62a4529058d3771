// Stand-in under the name strings.StringTemplates: R8's outlined string-template end (a value and a suffix).
package strings;

public final class StringTemplates {
    private StringTemplates() {
    }

    public static String concat(Object value, String suffix) {
        return String.valueOf(value).concat(suffix);
    }
}
