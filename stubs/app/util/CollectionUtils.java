// Stand-in under the shrunk name app.util.CollectionUtils: hands on to kotlin.collections.CollectionsKt.
package app.util;

import kotlin.collections.CollectionsKt;

/**
 * Both methods hand on to CollectionsKt.collectionSizeOrDefault.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
