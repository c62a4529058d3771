package app.repository;

/**
 * Result of asking the backend for a claim code.
 */
public abstract class SyncState {
}
