/*
 * A titled group of posters for one rail; equality and hash come from the title and the item list
 * together.
 */
package app.advanced;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdvSection {
    public final String title;
    public final List items;

    public AdvSection(String title, ArrayList items) {
        this.title = title;
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdvSection)) {
            return false;
        }
        AdvSection section = (AdvSection) other;
        if (!Intrinsics.areEqual(this.title, section.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, section.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // title must not be null here. The hash is the title hash times 31 plus the list hash, so
        // reordering the items changes it.
        int result = title.hashCode() * 31;
        return items.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "AdvSection(title=" + title + ", items=" + items + ")";
    }
}
