// Stand-in under the shrunk name A3.d_2: R8's outlined helpers of data-class hashCode and string templates.
package A3;

public final class d_2 {
    /** (hash + value.hashCode()) * multiplier, with 0 for a null value. */
    public static int c(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** The string template value + suffix. */
    public static String f(int value, String suffix) {
        return value + suffix;
    }
}
