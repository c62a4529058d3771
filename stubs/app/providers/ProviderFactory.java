// Stand-in under the shrunk name app.providers.ProviderFactory: hands on to dagger.internal.DoubleCheck.provider over the component's SwitchingProvider.
package app.providers;

import app.di.ApplicationComponentImpl;
import app.di.SwitchingProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ProviderFactory {
    private ProviderFactory() {
    }

    /** A scoped provider of binding id: built once by SwitchingProvider, then cached. */
    public static C4.c_2 create(ApplicationComponentImpl component, int id) {
        final Provider<Object> scoped = DoubleCheck.provider((Provider<Object>) new SwitchingProvider(component, id));
        return new C4.c_2<Object>() {
            @Override
            public Object get() {
                return scoped.get();
            }
        };
    }
}
