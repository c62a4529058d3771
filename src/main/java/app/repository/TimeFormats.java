/*
 * Holds one shared 24-hour formatter, such as 14:05, whose locale is fixed when the class loads.
 */
package app.repository;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimeFormats {
    public static final SimpleDateFormat hourMinuteFormat;

    static {
        hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }
}
