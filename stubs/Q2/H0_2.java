// Stand-in under the shrunk name Q2.H0_2 (Guava's RegularImmutableMap): hands on to com.google.common.collect.ImmutableMap.
package Q2;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class H0_2 extends ForwardingMap<Object, Object> {
    /** ImmutableMap.of(). */
    public static final H0_2 q = new H0_2(ImmutableMap.of());

    private final ImmutableMap<Object, Object> delegate;

    private H0_2(ImmutableMap<Object, Object> delegate) {
        this.delegate = delegate;
    }

    /** The first size key/value pairs of alternatingKeysAndValues, as an ImmutableMap. */
    public static H0_2 h(int size, Object[] alternatingKeysAndValues, Object builder) {
        ImmutableMap.Builder<Object, Object> map = ImmutableMap.builder();
        for (int i = 0; i < size; i++) {
            map.put(alternatingKeysAndValues[2 * i], alternatingKeysAndValues[2 * i + 1]);
        }
        return new H0_2(map.buildOrThrow());
    }

    @Override
    protected Map<Object, Object> delegate() {
        return delegate;
    }
}
