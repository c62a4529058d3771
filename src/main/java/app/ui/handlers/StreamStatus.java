/*
 * Enumerates the two stream states EXPIRED and OFFLINE.
 */
package app.ui.handlers;

public enum StreamStatus {
    EXPIRED,
    OFFLINE
}
