/*
 * A CheckResult that carries XtreamUserInfo. Equality and hash come only from that info object, so
 * its own equals and hashCode decide whether two results match.
 */
package app.repository;

import com.beltaro.tv.data.model.XtreamUserInfo;
import kotlin.jvm.internal.Intrinsics;

public final class OkResult extends CheckResult {
   public final XtreamUserInfo info;

   public OkResult(XtreamUserInfo info) {
      this.info = info;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OkResult)) {
         return false;
      } else {
         OkResult that = (OkResult)other;
         return Intrinsics.areEqual(this.info, that.info);
      }
   }

   @Override
   public int hashCode() {
      // Needs info to be non-null.
      return this.info.hashCode();
   }

   @Override
   public String toString() {
      return "Ok(info=" + this.info + ")";
   }
}
