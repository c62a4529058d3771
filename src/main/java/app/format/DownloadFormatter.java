package app.format;

/** Short texts of the download indicators. */
public final class DownloadFormatter {
    private DownloadFormatter() {
    }

    /** The count after its prefix, e.g. withCount(2, " +") gives " +2". */
    public static String withCount(int count, String prefix) {
        return prefix + count;
    }
}
