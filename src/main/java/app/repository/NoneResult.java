/*
 * A CheckResult variant with no payload, shared as one INSTANCE.
 */
package app.repository;

public final class NoneResult extends CheckResult {
   public static final NoneResult INSTANCE = new NoneResult();
}
