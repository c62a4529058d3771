package app.util;

/**
 * String-template helper of the player's settings menu: a number followed by its text, as the
 * Kotlin template "$value$suffix" gives it (15 and " min" give "15 min").
 */
public final class StringTemplates {
    private StringTemplates() {
    }

    public static String format(int value, String suffix) {
        return value + suffix;
    }
}
