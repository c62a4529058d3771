/*
 * IOException subtype carrying only a message, so IOException handlers also catch it.
 */
package app.download;

import java.io.IOException;

/** I/O failure while recording. */
public final class RecordingIoException extends IOException {
    public RecordingIoException(String message) {
        super(message);
    }
}
