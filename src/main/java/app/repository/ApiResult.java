package app.repository;

/**
 * Result of loading the device's notifications.
 */
public abstract class ApiResult {
}
