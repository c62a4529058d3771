/*
 * Wraps a delegate so its get() runs at most once and every later call returns the cached result,
 * even a null one, because UNINITIALIZED rather than null marks the empty state. scope never wraps
 * an instance that is already a ScopedProvider.
 */
package app.scope;

public final class ScopedProvider implements D4.a_2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile D4.a_2 delegate;
    public volatile Object value;

    public static D4.a_2 scope(D4.a_2 provider) {
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.value = UNINITIALIZED;
        scopedProvider.delegate = provider;
        return scopedProvider;
    }

    // Double-checked lazy initialization: the delegate is asked once and then released.
    @Override
    public final Object get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.value;
                if (result == uninitialized) {
                    Object created = this.delegate.get();
                    Object current = this.value;
                    // The lock is reentrant, so a delegate that calls back into get() may already
                    // have stored a value; a different object there means a cycle and throws.
                    if (current != uninitialized && current != created) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + created + ". This is likely due to a circular dependency.");
                    }
                    this.value = created;
                    this.delegate = null;
                    result = created;
                }
            }
        }
        return result;
    }
}
