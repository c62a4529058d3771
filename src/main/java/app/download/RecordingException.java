/*
 * Checked exception that carries only a message, with no cause.
 */
package app.download;

public final class RecordingException extends Exception {
    public RecordingException(String message) {
        super(message);
    }
}
