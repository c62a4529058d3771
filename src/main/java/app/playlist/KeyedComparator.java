/*
 * Comparator configured by mode. Modes 0 and 1 compare the extractor's trimmed string keys with
 * the supplied comparator, in ascending or reversed order. Any other mode compares the raw objects
 * and breaks ties by rating.
 */
package app.playlist;

import kotlin.text.StringsKt;
import app.tv.helpers.TvUtils;

import kotlin.jvm.functions.Function1;

import java.util.Comparator;

public final class KeyedComparator implements Comparator {

    public final int mode;

    public final Comparator comparator;

    public final Function1 keyExtractor;

    public KeyedComparator(Comparator comparator, Function1 keyExtractor, int mode) {
        this.mode = mode;
        this.comparator = comparator;
        this.keyExtractor = keyExtractor;
    }

    @Override
    public final int compare(Object number, Object primaryPath) {
        switch (mode) {
            case 0:
                // Ascending by trimmed key.
                String key1 = StringsKt.trim((String) keyExtractor.invoke(number)).toString();
                String key2 = StringsKt.trim((String) keyExtractor.invoke(primaryPath)).toString();
                return comparator.compare(key1, key2);
            // Extracting the second argument's key first reverses the order without needing a
            // separate reversed comparator.
            case 1:
                // Descending by trimmed key.
                String key3 = StringsKt.trim((String) keyExtractor.invoke(primaryPath)).toString();
                String key4 = StringsKt.trim((String) keyExtractor.invoke(number)).toString();
                return comparator.compare(key3, key4);
            // In this mode the supplied comparator sees the original objects, not extracted keys;
            // the extractor is used only for the rating tiebreak.
            default:
                // Ties are broken by parsed rating, highest first; a missing rating counts as -1.
                int compare = comparator.compare(number, primaryPath);
                if (compare == 0) {
                    Float rating1 = AppUtils.parseRating((String) keyExtractor.invoke(primaryPath));
                    if (rating1 == null) {
                        // With the -1 default, an explicit rating that parses to -1 ties with a
                        // missing one.
                        rating1 = -1.0f;
                    }
                    Float rating2 = AppUtils.parseRating((String) keyExtractor.invoke(number));
                    if (rating2 == null) {
                        rating2 = -1.0f;
                    }
                    compare = TvUtils.compareNullable((Comparable) rating1, (Comparable) rating2);
                }
                return compare;
        }
    }
}
