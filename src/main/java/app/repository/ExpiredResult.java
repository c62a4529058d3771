/*
 * A SyncResult variant that carries an expiry date string. Two instances are equal exactly when
 * their date strings are equal, and the hash is the string's own hash.
 */
package app.repository;

import app.text.DownloadFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class ExpiredResult extends SyncResult {
   public final String expiryDate;

   public ExpiredResult(String expiryDate) {
      this.expiryDate = expiryDate;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ExpiredResult)) {
         return false;
      } else {
         ExpiredResult that = (ExpiredResult)other;
         return Intrinsics.areEqual(this.expiryDate, that.expiryDate);
      }
   }

   @Override
   public int hashCode() {
      // expiryDate must be non-null here, although equals tolerates null.
      return this.expiryDate.hashCode();
   }

   @Override
   public String toString() {
      return DownloadFormatter.wrap(new StringBuilder("Expired(expiryDate="), this.expiryDate, ")");
   }
}
