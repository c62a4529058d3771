// Stand-in under the shrunk name strings.StringBuilderUtils: the string-template helper of Kotlin's lowering (append an int and a tail, then build).
package strings;

public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendAndBuild(StringBuilder builder, int value, String tail) {
        return builder.append(value).append(tail).toString();
    }
}
