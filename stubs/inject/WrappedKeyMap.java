// Stand-in under the shrunk name inject.WrappedKeyMap: hands on to dagger.internal.LazyClassKeyMap.of over a map keyed by class names.
package inject;

import com.google.common.collect.ForwardingMap;

import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class WrappedKeyMap extends ForwardingMap<Class<?>, Object> {
    private final Map<Class<?>, Object> delegate;

    public WrappedKeyMap(Map classNameKeyedMap) {
        this.delegate = LazyClassKeyMap.of(classNameKeyedMap);
    }

    @Override
    protected Map<Class<?>, Object> delegate() {
        return delegate;
    }
}
