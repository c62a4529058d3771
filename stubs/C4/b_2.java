// Stand-in under the shrunk name C4.b_2: hands on to dagger.internal.LazyClassKeyMap.of over a map keyed by class names.
package C4;

import com.google.common.collect.ForwardingMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class b_2 extends ForwardingMap<Class<?>, Object> {
    private final Map<Class<?>, Object> delegate;

    public b_2(Map classNameKeyedMap) {
        this.delegate = LazyClassKeyMap.of(classNameKeyedMap);
    }

    @Override
    protected Map<Class<?>, Object> delegate() {
        return delegate;
    }
}
