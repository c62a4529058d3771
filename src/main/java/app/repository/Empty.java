/*
 * Stateless SaveResult variant, used through its one shared INSTANCE.
 */
package app.repository;

public final class Empty extends SaveResult {

    public static final Empty INSTANCE = new Empty();
}
