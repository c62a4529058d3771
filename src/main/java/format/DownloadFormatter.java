package format;

/** Joins the parts of the downloads summary ("Phone library · Wi-Fi only"). */
public final class DownloadFormatter {
    private DownloadFormatter() {
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
