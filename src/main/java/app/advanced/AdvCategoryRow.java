/*
 * Immutable value pairing a label with a count, with equality, hashing and the string form all
 * built from both fields.
 */
package app.advanced;

import kotlin.jvm.internal.Intrinsics;

public final class AdvCategoryRow {

   public final int count;
   public final String label;

   public AdvCategoryRow(String label, int count) {
      this.label = label;
      this.count = count;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdvCategoryRow)) {
         return false;
      } else {
         AdvCategoryRow row = (AdvCategoryRow) other;
         String otherLabel = row.label;
         // Intrinsics.areEqual compares null-safely, so the label check cannot throw; the count
         // decides only after the labels match.
         if (!Intrinsics.areEqual(this.label, otherLabel)) {
            return false;
         } else {
            return this.count == row.count;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Example: label "A" hashes to 65, so with count 3 the result is 65 * 31 + 3 = 2018.
      int labelHash = this.label.hashCode();
      return Integer.hashCode(this.count) + labelHash * 31;
   }

   @Override
   public final String toString() {
      return "AdvCategoryRow(label=" + this.label + ", count=" + this.count + ")";
   }
}
