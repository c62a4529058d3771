/*
 * Keeps an item together with forms of its name derived from TitleMatcher.normalizeTitle: the
 * normalized text, its non-empty tokens and a form with the spaces removed.
 */
package app.playlist;

import java.util.ArrayList;
import kotlin.text.StringsKt;

public final class NormalizedName {

    public final Object item;
    public final String normalized;
    public final ArrayList tokens;
    public final String compact;

    public NormalizedName(Object item, String name) {
        this.item = item;
        normalized = TitleMatcher.normalizeTitle(name);
        // Zero-length parts from the split are dropped, so tokens holds only parts that have
        // characters.
        Iterable iterable = StringsKt.split(normalized, new char[0], false, 0);
        ArrayList list = new ArrayList();
        for(Object part : iterable)
        {
            if(((String)part).length() > 0)
            {
                list.add(part);
            }
        }

        tokens = list;
        // Normalized name with all spaces removed
        compact = StringsKt.replace(normalized, " ", "", false);
    }
}
