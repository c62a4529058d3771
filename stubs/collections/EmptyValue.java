// Stand-in under the name collections.EmptyValue: hands on to Kotlin's empty map (kotlin.collections.MapsKt.emptyMap()).
package collections;

import java.util.Map;

public final class EmptyValue {

    public static final Map<Object, Object> INSTANCE = kotlin.collections.MapsKt.emptyMap();

    private EmptyValue() {
    }
}
