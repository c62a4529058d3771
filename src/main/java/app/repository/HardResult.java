/*
 * A CheckResult that wraps a SyncResult, so a SyncResult can be reported through the CheckResult
 * type. Equality defers to the wrapped result's own equals.
 */
package app.repository;

import kotlin.jvm.internal.Intrinsics;

public final class HardResult extends CheckResult {
   public final SyncResult result;

   public HardResult(SyncResult result) {
      this.result = result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HardResult)) {
         return false;
      } else {
         HardResult that = (HardResult)other;
         return Intrinsics.areEqual(this.result, that.result);
      }
   }

   @Override
   public int hashCode() {
      // A non-null wrapped result is required.
      return this.result.hashCode();
   }

   @Override
   public String toString() {
      return "Hard(result=" + this.result + ")";
   }
}
