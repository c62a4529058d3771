// Stand-in under the shrunk name Q2.y_2 (Guava's CollectPreconditions): b is checkEntryNotNull.
package Q2;

import com.google.common.base.Preconditions;

public final class y_2 {
    private y_2() {
    }

    public static void b(Object key, Object value) {
        Preconditions.checkNotNull(key, "null key in entry: null=%s", value);
        Preconditions.checkNotNull(value, "null value in entry: %s=null", key);
    }
}
