/*
 * Value wrapper around a byte array that keeps its own copy, compares and hashes by content, and
 * builds its text form from C_2.y of the bytes.
 */
package app.bytes;

import P0.C_2;

import java.util.Arrays;

public final class Bytes {
   public final byte[] data;

   /**
    * Copies the first length bytes. A length above source.length makes arraycopy throw, and a
    * negative length fails at allocation.
    */
   public Bytes(byte[] source, int length) {
      byte[] copy = new byte[length];
      this.data = copy;
      System.arraycopy(source, 0, copy, 0, length);
   }

   public static Bytes copyOf(byte[] source) {
      if (source != null) {
         return new Bytes(source, source.length);
      } else {
         // Null input fails with an explicit message rather than a bare NullPointerException from
         // the copy.
         throw new NullPointerException("data must be non-null");
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      // Only another Bytes can be equal, and then only when both arrays hold the same bytes in the
      // same order.
      if (!(other instanceof Bytes)) {
         equal = false;
      } else {
         equal = Arrays.equals(((Bytes)other).data, this.data);
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(this.data);
   }

   @Override
   public final String toString() {
      return "Bytes(" + C_2.y(this.data) + ")";
   }
}
