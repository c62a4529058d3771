// Stand-in under the shrunk name inject.ProviderWrappers: hands on to dagger.internal.DoubleCheck.provider.
package inject;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ProviderWrappers {
    private ProviderWrappers() {
    }

    public static <T> ValueProvider<T> wrap(ValueProvider<T> provider) {
        final Provider<T> scoped = DoubleCheck.provider(provider);
        return new ValueProvider<T>() {
            @Override
            public T get() {
                return scoped.get();
            }
        };
    }
}
