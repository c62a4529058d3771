/*
 * Checked exception with a fixed user-facing message asking the user to insert external storage
 * and retry.
 */
package app.download;

public final class StorageNotFoundException extends Exception {
    public StorageNotFoundException() {
        super("SD card / USB storage not found. Insert it, then tap Retry.");
    }
}
