// Stand-in under the shrunk name immutable.FixedMap (Guava's RegularImmutableMap): hands on to com.google.common.collect.ImmutableMap.
package immutable;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class FixedMap extends ForwardingMap<Object, Object> {
    private final ImmutableMap<Object, Object> delegate;

    private FixedMap(ImmutableMap<Object, Object> delegate) {
        this.delegate = delegate;
    }

    /** The first size key/value pairs of alternatingKeysAndValues, as an ImmutableMap. */
    public static FixedMap create(int size, Object[] alternatingKeysAndValues, Object builder) {
        ImmutableMap.Builder<Object, Object> map = ImmutableMap.builder();
        for (int i = 0; i < size; i++) {
            map.put(alternatingKeysAndValues[2 * i], alternatingKeysAndValues[2 * i + 1]);
        }
        return new FixedMap(map.buildOrThrow());
    }

    @Override
    protected Map<Object, Object> delegate() {
        return delegate;
    }
}
