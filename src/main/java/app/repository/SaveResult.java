package app.repository;

/**
 * Result of removing a playlist from the device.
 */
public abstract class SaveResult {
}
