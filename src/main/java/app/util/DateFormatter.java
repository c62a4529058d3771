package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A date as the account screens show it ("Mar 05, 2027"), in the device's locale. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(long timeMs) {
        return new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(new Date(timeMs));
    }
}
