package app.repository;

/**
 * Result of validating or updating a playlist.
 */
public abstract class SyncOutcome {
}
