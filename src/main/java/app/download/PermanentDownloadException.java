package app.download;

/**
 * A download error that retrying cannot mend: the item is marked failed at once, without the
 * backoff of ordinary errors.
 */
public final class PermanentDownloadException extends Exception {
    public PermanentDownloadException(String message) {
        super(message);
    }
}
