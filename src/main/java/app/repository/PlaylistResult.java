package app.repository;

/**
 * Result of listing or switching the device's playlists.
 */
public abstract class PlaylistResult {
}
