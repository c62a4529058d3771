/*
 * Stateless shared instance whose a() always returns null.
 */
package app.advanced;

public final class NullProvider implements S4.a_2 {

   public static final NullProvider INSTANCE = new NullProvider();

   @Override
   public final Object a() {
      return null;
   }
}
