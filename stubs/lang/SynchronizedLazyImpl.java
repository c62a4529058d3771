// Stand-in under the shrunk name lang.SynchronizedLazyImpl: hands on to kotlin.LazyKt.lazy(initializer) (kotlin.SynchronizedLazyImpl is internal).
package lang;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazyImpl implements Lazy {
    private final Lazy delegate;

    public SynchronizedLazyImpl(Function0 initializer) {
        this.delegate = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        return this.delegate.isInitialized();
    }
}
