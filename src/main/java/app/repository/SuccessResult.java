/*
 * A SyncResult variant that carries XtreamUserInfo. Two instances match when their info objects
 * are equal under the info type's own equals.
 */
package app.repository;

import com.beltaro.tv.data.model.XtreamUserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class SuccessResult extends SyncResult {
   public final XtreamUserInfo info;

   public SuccessResult(XtreamUserInfo info) {
      this.info = info;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SuccessResult)) {
         return false;
      } else {
         SuccessResult that = (SuccessResult)other;
         return Intrinsics.areEqual(this.info, that.info);
      }
   }

   @Override
   public int hashCode() {
      // info must be non-null for hashing.
      return this.info.hashCode();
   }

   @Override
   public String toString() {
      return "Success(info=" + this.info + ")";
   }
}
