/*
 * Value object describing one tab by id, label, icon resource and color, with equality, hashing
 * and text all built from those four fields.
 */
package app.player.tasks;

import kotlin.jvm.internal.Intrinsics;

public final class TabItem {
    public final int color;
    public final int iconRes;
    public final int id;
    public final String label;

    public TabItem(int id, int iconRes, int color, String label) {
        this.id = id;
        this.label = label;
        this.iconRes = iconRes;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabItem)) {
            return false;
        }
        TabItem tabItem = (TabItem) obj;
        // Two tabs are equal only when all four fields match; the label is compared with areEqual,
        // so two null labels count as equal.
        return this.id == tabItem.id && Intrinsics.areEqual(this.label, tabItem.label) && this.iconRes == tabItem.iconRes && this.color == tabItem.color;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.color) + ((Integer.hashCode(this.iconRes) + A3.d_2.c(Integer.hashCode(this.id) * 31, 31, this.label)) * 31);
    }

    @Override
    public final String toString() {
        // The text begins with "Tab(" rather than the class name.
        return c4.DownloadFormatter.m(new StringBuilder("Tab(id=").append(this.id).append(", label=").append(this.label)
                .append(", iconRes=").append(this.iconRes).append(", color="), this.color, ")");
    }
}
