/*
 * Titled group of result items shown as one row by ResultsAdapter in mode 1, with value equality
 * over title and items.
 */
package app.search;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Section {
    public final List items;
    public final String title;

    public Section(String title, List items) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Section)) {
            return false;
        }
        Section section = (Section) obj;
        return Intrinsics.areEqual(this.title, section.title) && Intrinsics.areEqual(this.items, section.items);
    }

    public final int hashCode() {
        // Combines the same two fields that equals compares, title hash × 31 plus the list's hash,
        // so equal sections hash alike.
        return this.items.hashCode() + (this.title.hashCode() * 31);
    }

    public final String toString() {
        return "Section(title=" + this.title + ", items=" + this.items + ")";
    }
}
