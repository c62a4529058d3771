// Stand-in under the shrunk name F4.m_2: hands on to kotlin.collections.CollectionsKt (collectionSizeOrDefault).
package F4;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    private m_2() {
    }

    public static int u0(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
