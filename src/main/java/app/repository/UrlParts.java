/*
 * An immutable value holding host, user, pass and m3uUrl strings. It offers destructuring
 * accessors and field-by-field equality, so two instances match only when all four strings match.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

public final class UrlParts {
   public final String host;
   public final String user;
   public final String pass;
   public final String m3uUrl;

   public UrlParts(String host, String user, String pass, String m3uUrl) {
      this.host = host;
      this.user = user;
      this.pass = pass;
      this.m3uUrl = m3uUrl;
   }

   /** Kotlin destructuring: (host, user, pass, m3uUrl). */
   public final String component1() {
      return this.host;
   }

   public final String component2() {
      return this.user;
   }

   public final String component3() {
      return this.pass;
   }

   public final String component4() {
      return this.m3uUrl;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UrlParts)) {
         return false;
      } else {
         UrlParts that = (UrlParts)other;
         // Fields are compared in declaration order, and the first mismatch ends the check.
         if (!Intrinsics.areEqual(this.host, that.host)) {
            return false;
         } else if (!Intrinsics.areEqual(this.user, that.user)) {
            return false;
         } else if (!Intrinsics.areEqual(this.pass, that.pass)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.m3uUrl, that.m3uUrl);
         }
      }
   }

   @Override
   public int hashCode() {
      // Uses the 31-multiplier combination. With field hashes 1, 2, 3 and 4 the result is
      // ((1*31+2)*31+3)*31+4 = 31810. Overflow wraps silently, and every field must be non-null.
      return (((this.host.hashCode() * 31 + this.user.hashCode()) * 31 + this.pass.hashCode()) * 31) + this.m3uUrl.hashCode();
   }

   @Override
   public String toString() {
      // Lists all four fields, pass included, in declaration order.
      return "UrlParts(host=" + this.host + ", user=" + this.user + ", pass=" + this.pass + ", m3uUrl=" + this.m3uUrl + ")";
   }
}
