/*
 * Immutable value for one live category, holding its id, its name and a count, all three compared
 * in equals and hashCode.
 */
package app.data.query2;

import kotlin.jvm.internal.Intrinsics;


public final class LiveCategoryRow {
    public final String categoryId;
    public final String categoryName;
    public final int count;

    public LiveCategoryRow(String categoryId, String categoryName, int count) {
        // A null id or name is rejected here with an exception naming the parameter, so hashCode
        // can call hashCode on both without a check.
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveCategoryRow)) {
            return false;
        }
        String thatId = ((LiveCategoryRow) other).categoryId;
        if (!Intrinsics.areEqual(this.categoryId, thatId)) {
            return false;
        }
        String thatName = ((LiveCategoryRow) other).categoryName;
        if (!Intrinsics.areEqual(this.categoryName, thatName)) {
            return false;
        }
        // Rows with equal id and name but different counts are unequal.
        return this.count == ((LiveCategoryRow) other).count;
    }

    @Override
    public final int hashCode() {
        int i;
        // Both branches set i to count, so the hash is (id hash × 31 + name hash) × 31 + count; id
        // "a", name "b" and count 0 give (97 × 31 + 98) × 31 = 96255.
        int i2 = ((this.categoryId.hashCode() * 31) + this.categoryName.hashCode()) * 31;
        int i3 = this.count;
        if (i3 == 0) {
            i = 0;
        } else {
            i = i3;
        }
        return i2 + i;
    }

    @Override
    public final String toString() {
        return "LiveCategoryRow(categoryId=" + this.categoryId + ", categoryName=" + this.categoryName + ", count=" + this.count + ")";
    }
}
