/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package app.repository;

public final class PlaylistException extends RuntimeException {
}
