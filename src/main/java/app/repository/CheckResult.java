package app.repository;

/**
 * Result of a device check or of a server probe.
 */
public abstract class CheckResult {
}
