/*
 * A SyncResult variant that carries one status string. It is compared and hashed by that string
 * alone, so two instances with equal text are interchangeable in equality checks and as map keys.
 */
package app.repository;

import app.text.DownloadFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class DisabledResult extends SyncResult {
   public final String statusText;

   public DisabledResult(String statusText) {
      this.statusText = statusText;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DisabledResult)) {
         return false;
      } else {
         DisabledResult that = (DisabledResult)other;
         return Intrinsics.areEqual(this.statusText, that.statusText);
      }
   }

   @Override
   public int hashCode() {
      // Needs a non-null statusText, while equals also copes with null through areEqual.
      return this.statusText.hashCode();
   }

   @Override
   public String toString() {
      return DownloadFormatter.wrap(new StringBuilder("Disabled(statusText="), this.statusText, ")");
   }
}
