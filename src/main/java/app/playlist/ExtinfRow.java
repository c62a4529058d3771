/*
 * Immutable value holder for one playlist row with value-based equals, hashCode and toString. It
 * holds a name, nullable id, logo and group strings, a catch-up day count and a stream id.
 */
package app.playlist;

import kotlin.jvm.internal.Intrinsics;
import strings.StringBuilderUtils;

public final class ExtinfRow {
   /**
    * Must not be null: hashCode calls name.hashCode() without a check, even though equals would
    * accept a null name.
    */
   public final String name;
   public final String tvgId;
   public final String logo;
   public final String group;
   public final int catchupDays;
   public final int streamId;

   /**
    * The two int values come first in the parameter list, ahead of the four strings, which differs
    * from the field order.
    */
   public ExtinfRow(int catchupDays, int streamId, String name, String tvgId, String logo, String group) {
      this.name = name;
      this.tvgId = tvgId;
      this.logo = logo;
      this.group = group;
      this.catchupDays = catchupDays;
      this.streamId = streamId;
   }

   @Override
   public final boolean equals(Object other) {
      // Equal only when all six fields match; the strings use null-aware equality, so two rows
      // with null groups can still be equal.
      if (this == other) {
         return true;
      } else if (!(other instanceof ExtinfRow)) {
         return false;
      } else {
         ExtinfRow row = (ExtinfRow)other;
         if (!Intrinsics.areEqual(this.name, row.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tvgId, row.tvgId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.logo, row.logo)) {
            return false;
         } else if (!Intrinsics.areEqual(this.group, row.group)) {
            return false;
         } else if (this.catchupDays != row.catchupDays) {
            return false;
         } else {
            return this.streamId == row.streamId;
         }
      }
   }

   @Override
   public final int hashCode() {
      String text = this.tvgId;
      int groupHash = 0;
      int tvgIdHash;
      if (text == null) {
         tvgIdHash = 0;
      } else {
         tvgIdHash = text.hashCode();
      }

      text = this.logo;
      int logoHash;
      if (text == null) {
         logoHash = 0;
      } else {
         logoHash = text.hashCode();
      }

      text = this.group;
      if (text != null) {
         groupHash = text.hashCode();
      }

      // Standard 31-multiplier fold in field order, where a null string contributes 0; the int
      // arithmetic wraps on overflow.
      return ((((this.name.hashCode() * 31 + tvgIdHash) * 31 + logoHash) * 31 + groupHash) * 31 + Integer.hashCode(this.catchupDays)) * 31 + Integer.hashCode(this.streamId);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      String name = this.name;
      String tvgId = this.tvgId;
      String logo = this.logo;
      String group = this.group;
      int catchupDays = this.catchupDays;
      int streamId = this.streamId;
      StringBuilder text = builder.append("ExtinfRow(name=").append(name).append(", tvgId=").append(tvgId).append(", logo=").append(logo).append(", group=");
      text = text.append(group).append(", catchupDays=").append(catchupDays).append(", streamId=");
      // The stream id and the closing parenthesis are handed to StringBuilderUtils.appendAndBuild,
      // and its result is returned; null strings print as null through StringBuilder.append.
      return StringBuilderUtils.appendAndBuild(text, streamId, ")");
   }
}
