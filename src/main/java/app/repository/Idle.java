/*
 * Stateless CheckResult variant, used through its one shared INSTANCE.
 */
package app.repository;

public final class Idle extends CheckResult {

    public static final Idle INSTANCE = new Idle();
}
